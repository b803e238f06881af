// Stand-in for Expo's ReactActivityDelegateWrapper (expo-modules-core, not a Maven package). The
// real one lets Expo's packages hook the activity and then runs the wrapped delegate, which starts
// the JS surface; with no JS runtime here, the activity gets an empty root view for the main
// component and its lifecycle goes straight to the React host.
package expo.modules

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.FrameLayout
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate

open class ReactActivityDelegateWrapper(
    private val activity: ReactActivity,
    private val isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, null) {

  override fun getMainComponentName(): String? = delegate.mainComponentName

  override fun onCreate(savedInstanceState: Bundle?) {
    activity.setContentView(FrameLayout(activity).apply { tag = mainComponentName })
  }

  override fun onResume() = reactHost!!.onHostResume(activity, activity)

  override fun onPause() = reactHost!!.onHostPause(activity)

  override fun onDestroy() = reactHost!!.onHostDestroy(activity)

  override fun onUserLeaveHint() = reactHost!!.onHostLeaveHint(activity)

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
      reactHost!!.onActivityResult(activity, requestCode, resultCode, data)

  override fun onBackPressed(): Boolean = reactHost!!.onBackPressed()

  override fun onNewIntent(intent: Intent?): Boolean {
    intent?.let { reactHost!!.onNewIntent(it) }
    return false
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) = reactHost!!.onWindowFocusChange(hasFocus)

  override fun onConfigurationChanged(newConfig: Configuration) =
      reactHost!!.onConfigurationChanged(activity)

  override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent) = false

  override fun onKeyUp(keyCode: Int, event: android.view.KeyEvent) = false

  override fun onKeyLongPress(keyCode: Int, event: android.view.KeyEvent) = false
}
