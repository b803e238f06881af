// Stand-in for the file that React Native's Gradle plugin generates (ReactNativeApplicationEntryPoint):
// the generated form loads React Native's native libraries (SoLoader, JNI, Hermes), which cannot
// load on this JVM. Here it only records that React Native was loaded with the release level set.
package com.facebook.react

import android.content.Context
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

object ReactNativeApplicationEntryPoint {
  /** The release level in effect when [loadReactNative] ran; null before. */
  @JvmStatic var loadedReleaseLevel: ReleaseLevel? = null
    private set

  @JvmStatic
  fun loadReactNative(context: Context) {
    loadedReleaseLevel = DefaultNewArchitectureEntryPoint.releaseLevel
  }
}
