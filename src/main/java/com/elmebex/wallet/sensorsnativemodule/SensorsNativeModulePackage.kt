/*
 * Registers the sensors module as a lazily created TurboModule under its NAME.
 */
package com.elmebex.wallet.sensorsnativemodule

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class SensorsNativeModulePackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == SensorsNativeModule.NAME) SensorsNativeModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      SensorsNativeModule.NAME to
        ReactModuleInfo(SensorsNativeModule.NAME, SensorsNativeModule.NAME, false, false, false, true))
  }
}
