package com.elmebex.wallet.wallet

import android.app.NotificationManager
import com.facebook.react.PackageReactHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  @Test
  fun appStartsWithNotificationChannelAndMainActivity() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val channel = activity.getSystemService(NotificationManager::class.java)!!
      .getNotificationChannel("default_notification_channel_id")
    assertEquals("Wallet", channel.name)
    assertEquals("main", activity.reactActivityDelegate.mainComponentName)
    val host = (activity.application as MainApplication).reactHost as PackageReactHost
    assertNotNull(host.nativeModule("NativeChannelConfig"))
  }
}
