/*
 * Registers one TurboModule under its NAME and builds it lazily, only when that name is requested.
 */
package com.elmebex.wallet.nativechannelconfig

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeChannelConfigPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeChannelConfigModule.NAME) NativeChannelConfigModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeChannelConfigModule.NAME to
        ReactModuleInfo(NativeChannelConfigModule.NAME, NativeChannelConfigModule.NAME, false, false, false, true))
  }
}
