// Stand-in for Expo's SplashScreenManager (expo-splash-screen, not a Maven package): the real one
// keeps the splash screen up until JS hides it; here the activity's splash theme shows until the
// root view is set, and the manager only records the activity.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  @JvmStatic var activity: Activity? = null
    private set

  @JvmStatic
  fun registerOnActivity(activity: Activity) {
    this.activity = activity
  }
}
