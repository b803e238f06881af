package com.elmebex.wallet.nativehotupdateeventemitter

import com.facebook.fbreact.specs.NativeHotUpdateEventEmitterSpec
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Lets JS reload the React host after a hot update.
 */
class NativeHotUpdateEventEmitterModule(reactContext: ReactApplicationContext) :
  NativeHotUpdateEventEmitterSpec(reactContext) {

  override fun getName(): String = NAME

  // Required by NativeEventEmitter; nothing to track on the native side.
  override fun addListener(eventName: String) {}

  override fun removeListeners(count: Double) {}

  override fun reloadBundle() {
    (reactApplicationContext.applicationContext as ReactApplication).reactHost?.reload("hot update")
  }

  companion object {
    const val NAME = "NativeHotUpdateEventEmitter"
  }
}
