/*
 * Boots the application process: it supplies React Native's host, built from the autolinked
 * package list plus the app's own native packages, and runs startup in a fixed order. onCreate
 * first registers the push notification channel, then sets the New Architecture release level,
 * loads React Native, starts Sensors analytics and finally hands creation to Expo's lifecycle
 * dispatcher. Configuration changes go to the same dispatcher after the platform's own handling.
 */
package com.elmebex.wallet.wallet

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Configuration
import android.os.Build

import com.elmebex.wallet.nativebundleinfo.NativeBundleInfoPackage
import com.elmebex.wallet.nativechainservice.NativeChainServicePackage
import com.elmebex.wallet.nativechannelconfig.NativeChannelConfigPackage
import com.elmebex.wallet.nativedisplayinfo.NativeDisplayInfoPackage
import com.elmebex.wallet.nativehotupdateeventemitter.NativeHotUpdateEventEmitterPackage
import com.elmebex.wallet.nativelocalstorage.NativeLocalStoragePackage
import com.elmebex.wallet.nativemmkv.NativeMmkvPackage
import com.elmebex.wallet.nativependingnotificationconsumer.NativePendingNotificationConsumerPackage
import com.elmebex.wallet.nativewallethostbridge.NativeWalletHostBridgePackage
import com.elmebex.wallet.sensorsnativemodule.SensorsNativeModulePackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.github.jalvitra.klinechart.RNKLineViewPackage
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * Being lazy, the host and its package list are built on the first read of reactHost, not when
   * the application object is created; the manually added packages are appended after the
   * autolinked ones.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
      applicationContext,
      PackageList(this).packages.apply {
        // Packages that cannot be autolinked are added manually here
        add(NativeChainServicePackage())
        add(NativeBundleInfoPackage())
        add(NativeChannelConfigPackage())
        add(SensorsNativeModulePackage())
        add(NativeLocalStoragePackage())
        add(NativeMmkvPackage())
        add(NativeDisplayInfoPackage())
        add(NativeHotUpdateEventEmitterPackage())
        add(NativePendingNotificationConsumerPackage())
        add(NativeWalletHostBridgePackage())
        add(RNKLineViewPackage())
      })
  }

  override fun onCreate() {
    super.onCreate()

    createPushNotificationChannel()

    // "stable".uppercase() gives "STABLE"; valueOf throws IllegalArgumentException for a name that
    // is not an enum constant, and the catch falls back to STABLE, so both paths assign the same
    // level.
    DefaultNewArchitectureEntryPoint.releaseLevel = try {
      ReleaseLevel.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseLevel.STABLE
    }
    // Runs after releaseLevel is assigned, so that value is already in place when React Native is
    // loaded.
    ReactNativeApplicationEntryPoint.loadReactNative(this)

    initSensors()

    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }

  // 创建通知栏消息渠道
  private fun createPushNotificationChannel() {
    // Notification channels exist only from API 26, so on older versions this method does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create channel to show notifications.
      val channelId = getString(R.string.default_notification_channel_id)
      val channelName = getString(R.string.app_name)
      // If the manager comes back null, the ?. call skips channel creation without error.
      val notificationManager = getSystemService(NotificationManager::class.java)
      notificationManager?.createNotificationChannel(
        NotificationChannel(
          channelId,
          channelName, NotificationManager.IMPORTANCE_HIGH
        ).also {
          it.description = "Push notifications"
          it.enableVibration(true)
        })
    }
  }

  private fun initSensors() {
    // The server address comes from the sensors.server.url system property when it is set,
    // otherwise from the fixed default.
    val configOptions = SAConfigOptions(System.getProperty("sensors.server.url", "https://beacon-log-server.example/"))
    configOptions.enableLog(false)
      .enableTrackAppCrash()
      .enableJavaScriptBridge(true)
      .setAutoTrackEventType(15)
    SensorsDataAPI.startWithConfigOptions(this, configOptions)
  }
}
