/*
 * Registers one lazily created TurboModule and a single native view manager for the chain-service
 * feature.
 */
package com.elmebex.wallet.nativechainservice

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.uimanager.ViewManager

class NativeChainServicePackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativeChainServiceModule.NAME) NativeChainServiceModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativeChainServiceModule.NAME to
        ReactModuleInfo(NativeChainServiceModule.NAME, NativeChainServiceModule.NAME, false, false, false, true))
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    listOf(SensitiveViewManager())
}
