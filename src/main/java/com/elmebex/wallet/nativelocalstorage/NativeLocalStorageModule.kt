/*
 * Backs a plain string key-value store for React Native with one private SharedPreferences file
 * named "my_prefs". Every method reopens that file by name, so setItem, getItem, removeItem and
 * clear all act on the same entries.
 */
package com.elmebex.wallet.nativelocalstorage

import android.content.Context
import androidx.core.content.edit
import com.facebook.fbreact.specs.NativeLocalStorageSpec
import com.facebook.react.bridge.ReactApplicationContext

class NativeLocalStorageModule(reactContext: ReactApplicationContext) :
  NativeLocalStorageSpec(reactContext) {

  override fun getName(): String = NAME

  /**
   * The core-ktx edit block applies its changes asynchronously by default, as apply() would.
   */
  override fun setItem(key: String, value: String) {
    reactApplicationContext
      .getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
      .edit {
        putString(key, value)
      }
  }

  /**
   * A key that was never set, or was removed, comes back as null.
   */
  override fun getItem(key: String): String? {
    return reactApplicationContext
      .getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
      .getString(key, null)
  }

  override fun removeItem(key: String) {
    reactApplicationContext
      .getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
      .edit {
        remove(key)
      }
  }

  /**
   * Empties only "my_prefs"; other preference files, such as the one holding the channel, are
   * untouched.
   */
  override fun clear() {
    reactApplicationContext
      .getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
      .edit {
        clear()
      }
  }

  companion object {
    const val NAME = "NativeLocalStorage"
  }
}
