/*
 * Registers the pending-notification consumer as a TurboModule and creates it only when the host
 * asks for its name.
 */
package com.elmebex.wallet.nativependingnotificationconsumer

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class NativePendingNotificationConsumerPackage : BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == NativePendingNotificationConsumerModule.NAME) NativePendingNotificationConsumerModule(reactContext) else null

  override fun getReactModuleInfoProvider() = ReactModuleInfoProvider {
    mapOf(
      NativePendingNotificationConsumerModule.NAME to
        ReactModuleInfo(NativePendingNotificationConsumerModule.NAME, NativePendingNotificationConsumerModule.NAME, false, false, false, true))
  }
}
