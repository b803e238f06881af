/*
 * Exposes a persisted channel string to React Native, kept under one key in a private
 * SharedPreferences file; getChannel reads it back and setChannel overwrites it.
 */
package com.elmebex.wallet.nativechannelconfig

import android.content.Context
import com.facebook.fbreact.specs.NativeChannelConfigSpec
import com.facebook.react.bridge.ReactApplicationContext

class NativeChannelConfigModule(reactContext: ReactApplicationContext) :
  NativeChannelConfigSpec(reactContext) {

  override fun getName(): String = NAME

  override fun getChannel(): String {
    val prefs = reactApplicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Falls back to "prod" until setChannel has stored a value; the elvis also covers the nullable
    // return of getString.
    return prefs.getString(KEY_CHANNEL, DEFAULT_CHANNEL) ?: DEFAULT_CHANNEL
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so an
   * immediate getChannel already sees the new value.
   */
  override fun setChannel(channel: String) {
    reactApplicationContext
      .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
      .edit()
      .putString(KEY_CHANNEL, channel)
      .apply()
  }

  companion object {
    const val NAME = "NativeChannelConfig"
    private const val PREFS_NAME = "RNHotUpdate"
    private const val KEY_CHANNEL = "rnHotUpdateChannel"
    private const val DEFAULT_CHANNEL = "prod"
  }
}
