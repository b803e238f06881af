/*
 * Exposes one TurboModule to React Native and creates it lazily, only when the host asks for its
 * name.
 */
package com.elmebex.wallet.nativebundleinfo

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeBundleInfoPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeBundleInfoModule.NAME) NativeBundleInfoModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    // Flags: not overriding, not eagerly created, not C++, and a TurboModule.
    mapOf(
      NativeBundleInfoModule.NAME to
        ReactModuleInfo(NativeBundleInfoModule.NAME, NativeBundleInfoModule.NAME, false, false, false, true))
  }
}
