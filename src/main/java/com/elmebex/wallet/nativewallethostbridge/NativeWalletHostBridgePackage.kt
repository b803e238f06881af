/*
 * Registers the wallet host bridge as one TurboModule, built lazily when its name is requested.
 */
package com.elmebex.wallet.nativewallethostbridge

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativeWalletHostBridgePackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeWalletHostBridgeModule.NAME) NativeWalletHostBridgeModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeWalletHostBridgeModule.NAME to
        ReactModuleInfo(NativeWalletHostBridgeModule.NAME, NativeWalletHostBridgeModule.NAME, false, false, false, true))
  }
}
