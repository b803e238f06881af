/*
 * Robolectric checks on how the app starts and on how MainActivity handles deep links and the back
 * button. Each test builds the activity through the shared controller and then inspects the
 * result: the notification channel, the React component name, a native module on the React host,
 * the intent, or the finishing and task state. One test forces a lower SDK level and restores it
 * afterwards, so the two back-button tests cover different branches of onBackPressed.
 */
package com.elmebex.wallet.wallet

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.facebook.react.PackageReactHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  /**
   * JUnit makes a new test-class instance for each test method, so every test gets its own
   * activity controller.
   */
  private val controller = Robolectric.buildActivity(MainActivity::class.java)

  @Test
  fun appStartsWithNotificationChannelAndMainActivity() {
    val activity = controller.setup().get()
    val channel = activity.getSystemService(NotificationManager::class.java)!!
      .getNotificationChannel("default_notification_channel_id")
    assertEquals("Wallet", channel.name)
    assertEquals("main", activity.reactActivityDelegate.mainComponentName)
    // The cast fails with ClassCastException if the application hands out any other kind of host.
    val host = (activity.application as MainApplication).reactHost as PackageReactHost
    assertNotNull(host.nativeModule("NativeChannelConfig"))
  }

  @Test
  fun deepLinkReplacesTheActivityIntent() {
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("wallet://send?to=0x1"))
    val activity = controller.setup().newIntent(link).get()
    assertEquals(link.data, activity.intent.data)
  }

  @Test
  fun backFinishesOnAndroid12AndUp() {
    val activity = controller.setup().get()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun backMovesTheTaskToBackOnAndroid11AndDown() {
    val activity = controller.setup().get()
    // SDK_INT is a static final platform field, so it is changed through reflection. The finally
    // block sets it again even if onBackPressed throws, so the forced VERSION_CODES.R value does
    // not stay in place after this call.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      activity.onBackPressed()
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
    }
    assertFalse(activity.isFinishing)
    assertTrue(shadowOf(activity).isTaskMovedToBack)
  }
}
