package com.elmebex.wallet.nativedisplayinfo

import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.RoundedCorner
import com.facebook.fbreact.specs.NativeDisplayInfoSpec
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Reports the default display's rounded-corner radius in pixels, as the platform gives it.
 */
class NativeDisplayInfoModule(reactContext: ReactApplicationContext) :
  NativeDisplayInfoSpec(reactContext) {

  override fun getName(): String = NAME

  override fun getDisplayCornerRadius(): Double {
    // Rounded corners are reported from Android 12 (API 31); before that, and on displays with
    // square corners, the radius is 0.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return 0.0
    val display = reactApplicationContext.getSystemService(DisplayManager::class.java)
      ?.getDisplay(Display.DEFAULT_DISPLAY)
    return display?.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)?.radius?.toDouble() ?: 0.0
  }

  companion object {
    const val NAME = "NativeDisplayInfo"
  }
}
