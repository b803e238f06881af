/*
 * Registers the hot-update emitter as a TurboModule, built lazily when JS first looks it up by
 * name.
 */
package com.elmebex.wallet.nativehotupdateeventemitter

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeHotUpdateEventEmitterPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeHotUpdateEventEmitterModule.NAME) NativeHotUpdateEventEmitterModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeHotUpdateEventEmitterModule.NAME to
        ReactModuleInfo(NativeHotUpdateEventEmitterModule.NAME, NativeHotUpdateEventEmitterModule.NAME, false, false, false, true))
  }
}
