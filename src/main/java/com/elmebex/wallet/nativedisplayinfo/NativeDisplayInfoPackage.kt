/*
 * Makes the display-info TurboModule available, building it only on a request for its name.
 */
package com.elmebex.wallet.nativedisplayinfo

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeDisplayInfoPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeDisplayInfoModule.NAME) NativeDisplayInfoModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeDisplayInfoModule.NAME to
        ReactModuleInfo(NativeDisplayInfoModule.NAME, NativeDisplayInfoModule.NAME, false, false, false, true))
  }
}
