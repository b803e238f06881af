package com.elmebex.wallet.nativewallethostbridge

import com.elmebex.wallet.nativechannelconfig.NativeChannelConfigModule
import com.facebook.fbreact.specs.NativeWalletHostBridgeSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * The app is its own wallet host: it describes itself to JS and passes the wallet's notifications
 * back to JS as device events.
 */
class NativeWalletHostBridgeModule(reactContext: ReactApplicationContext) :
  NativeWalletHostBridgeSpec(reactContext) {

  override fun getName(): String = NAME

  // Required by NativeEventEmitter; nothing to track on the native side.
  override fun addListener(eventName: String) {}

  override fun removeListeners(count: Double) {}

  override fun getHostContext(promise: Promise) {
    val packageName = reactApplicationContext.packageName
    val map = Arguments.createMap()
    map.putString("packageName", packageName)
    map.putString("version", reactApplicationContext.packageManager.getPackageInfo(packageName, 0).versionName)
    val channelConfig = reactApplicationContext.getNativeModule(NativeChannelConfigModule.NAME)
    map.putString("channel", (channelConfig as? NativeChannelConfigModule)?.getChannel())
    promise.resolve(map)
  }

  override fun notifyWalletLaunched(detail: ReadableMap) {
    // Maps from JS are copied: the event emitter only sends maps built on the native side.
    sendEvent(EVENT_WALLET_LAUNCHED, Arguments.makeNativeMap(detail.toHashMap()))
  }

  override fun notifyWalletReady() {
    sendEvent(EVENT_WALLET_READY, null)
  }

  override fun openExchangeRoute(route: String) {
    sendEvent(EVENT_OPEN_EXCHANGE_ROUTE, route)
  }

  override fun switchToExchangeTab(tabId: String) {
    sendEvent(EVENT_SWITCH_TO_EXCHANGE_TAB, tabId)
  }

  private fun sendEvent(eventName: String, data: Any?) {
    reactApplicationContext
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, data)
  }

  companion object {
    const val NAME = "NativeWalletHostBridge"
    const val EVENT_WALLET_LAUNCHED = "walletLaunched"
    const val EVENT_WALLET_READY = "walletReady"
    const val EVENT_OPEN_EXCHANGE_ROUTE = "openExchangeRoute"
    const val EVENT_SWITCH_TO_EXCHANGE_TAB = "switchToExchangeTab"
  }
}
