package com.elmebex.wallet.nativehotupdateeventemitter

import com.facebook.fbreact.specs.NativeHotUpdateEventEmitterSpec
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Lets JS reload the React host after a hot update, and counts JS subscriptions for
 * NativeEventEmitter.
 */
class NativeHotUpdateEventEmitterModule(reactContext: ReactApplicationContext) :
  NativeHotUpdateEventEmitterSpec(reactContext) {

  private var listenerCount = 0

  override fun getName(): String = NAME

  @Synchronized
  override fun addListener(eventName: String) {
    listenerCount++
  }

  @Synchronized
  override fun removeListeners(count: Double) {
    listenerCount -= count.toInt()
  }

  override fun reloadBundle() {
    (reactApplicationContext.applicationContext as ReactApplication).reactHost?.reload("hot update")
  }

  companion object {
    const val NAME = "NativeHotUpdateEventEmitter"
  }
}
