package com.elmebex.wallet.nativependingnotificationconsumer

import android.content.Intent
import com.facebook.fbreact.specs.NativePendingNotificationConsumerSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Hands JS the extras of the intent that opened the app (MainActivity keeps the launch or new
 * intent via setIntent), once per intent.
 */
class NativePendingNotificationConsumerModule(reactContext: ReactApplicationContext) :
  NativePendingNotificationConsumerSpec(reactContext) {

  override fun getName(): String = NAME

  override fun consume(promise: Promise) {
    val intent = reactApplicationContext.currentActivity?.intent
    // An intent already consumed resolves null, as does one without extras below.
    if (intent == null || intent === consumedIntent) {
      promise.resolve(null)
      return
    }
    consumedIntent = intent
    promise.resolve(intent.extras?.let { Arguments.fromBundle(it) })
  }

  companion object {
    const val NAME = "NativePendingNotificationConsumer"

    // Kept outside the module so that a reload of the React host does not hand out the same
    // intent again.
    private var consumedIntent: Intent? = null
  }
}
