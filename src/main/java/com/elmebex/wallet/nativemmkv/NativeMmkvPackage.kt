/*
 * Registers one TurboModule under its NAME and builds it only on first lookup.
 */
package com.elmebex.wallet.nativemmkv

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeMmkvPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeMmkvModule.NAME) NativeMmkvModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeMmkvModule.NAME to
        ReactModuleInfo(NativeMmkvModule.NAME, NativeMmkvModule.NAME, false, false, false, true))
  }
}
