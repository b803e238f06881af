package com.elmebex.wallet.wallet

import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate

import expo.modules.ReactActivityDelegateWrapper
import expo.modules.splashscreen.SplashScreenManager

class MainActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Registered before super.onCreate so the splash screen is in place before the React delegate
    // sets up its view.
    SplashScreenManager.registerOnActivity(this)

    // Passing null instead of savedInstanceState means no saved view or fragment state is restored
    // after the process is recreated.
    super.onCreate(null)
  }

  // 当activity已启动并且又需要打开一个deeplink的时候，应用会调用到onNewIntent，此时更新intent，
  // 以便于getIntent获取该deeplink
  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
    ReactActivityDelegateWrapper(
      this,
      true,
      object :
        DefaultReactActivityDelegate(
          this,
          mainComponentName,
          fabricEnabled
        ) {})

  /**
   * Android 11及以下
   * 点击返回时将任务移到后台，而不是结束Activity
   *
   * Android 12及以上
   * 使用默认的返回处理 */
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        // For non-root activities, use the default implementation to finish them.
        super.invokeDefaultOnBackPressed()
      }
      // Return here so a task that was moved to the background is not also finished by the default
      // handler.
      return
    }

    // Use the default back button implementation on Android S and above.
    super.invokeDefaultOnBackPressed()
  }
}
