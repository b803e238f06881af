/*
 * Checks the native modules through which the app hosts the wallet UI, each fetched by name from
 * the host of a fresh MainActivity. Promise methods go through resolved, which records the first
 * resolved value; a promise that is rejected or never settles leaves the marker string in place.
 */
package com.elmebex.wallet.modules

import android.content.Intent
import android.hardware.display.DisplayManagerGlobal
import android.view.Display
import android.view.DisplayInfo
import android.view.RoundedCorner
import android.view.RoundedCorners
import com.elmebex.wallet.nativechannelconfig.NativeChannelConfigModule
import com.elmebex.wallet.nativedisplayinfo.NativeDisplayInfoModule
import com.elmebex.wallet.nativehotupdateeventemitter.NativeHotUpdateEventEmitterModule
import com.elmebex.wallet.nativependingnotificationconsumer.NativePendingNotificationConsumerModule
import com.elmebex.wallet.nativewallethostbridge.NativeWalletHostBridgeModule
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDisplayManagerGlobal

/** The modules by which the app hosts the wallet, reached through the package list. */
@RunWith(RobolectricTestRunner::class)
class HostModulesTest {
  private lateinit var activity: MainActivity
  private lateinit var host: PackageReactHost

  @Before
  fun start() {
    // Runs before every test, so each starts from a newly set up activity and its own host.
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    host = (activity.application as MainApplication).reactHost as PackageReactHost
  }

  private inline fun <reified T> module(name: String) = host.nativeModule(name) as T

  /** What a promise-taking method resolves with. */
  private fun resolved(call: (PromiseImpl) -> Unit): Any? {
    // The marker tells an unsettled promise apart from one resolved with null; no reject callback
    // is given.
    var value: Any? = "unsettled"
    call(PromiseImpl(object : Callback { override fun invoke(vararg args: Any?) { value = args[0] } }, null))
    return value
  }

  @Test
  fun displayInfoReportsTheRoundedCornerRadius() {
    val info = module<NativeDisplayInfoModule>("NativeDisplayInfo")
    // Without rounded corners on the default display the radius reads as 0.
    assertEquals(0.0, info.getDisplayCornerRadius(), 0.0)
    // Gives the default display rounded corners of radius 48, as a device with them reports.
    val displayInfo = DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY)
    displayInfo.roundedCorners = RoundedCorners(Array(4) { RoundedCorner(it, 48, 48, 48) })
    // changeDisplay is private on the shadow, so reflection reaches it to publish the edited
    // DisplayInfo for the default display.
    ShadowDisplayManagerGlobal::class.java.getDeclaredMethod("changeDisplay", Int::class.java, DisplayInfo::class.java)
      .apply { isAccessible = true }
      .invoke(Shadow.extract(DisplayManagerGlobal.getInstance()), Display.DEFAULT_DISPLAY, displayInfo)
    assertEquals(48.0, info.getDisplayCornerRadius(), 0.0)
  }

  @Test
  fun hotUpdateReloadBundleReloadsTheHost() {
    val emitter = module<NativeHotUpdateEventEmitterModule>("NativeHotUpdateEventEmitter")
    val context = host.currentReactContext
    // Reloading replaces the React context and rebuilds the module with it, so a held module
    // reference no longer matches the host's.
    emitter.reloadBundle()
    assertNotSame(context, host.currentReactContext)
    assertNotSame(emitter, host.nativeModule("NativeHotUpdateEventEmitter"))
  }

  @Test
  fun pendingNotificationResolvesEachIntentsExtrasOnce() {
    val consumer = module<NativePendingNotificationConsumerModule>("NativePendingNotificationConsumer")
    // Consuming resolves null while no intent has brought extras, a new intent's extras exactly
    // once, and null again afterwards.
    assertNull(resolved(consumer::consume))
    activity.onNewIntent(Intent().putExtra("orderId", "7"))
    assertEquals(mapOf("orderId" to "7"), (resolved(consumer::consume) as ReadableMap).toHashMap())
    assertNull(resolved(consumer::consume))
  }

  @Test
  fun walletHostBridgeDescribesTheAppAndSendsEventsToJs() {
    // The channel set on one module shows up in the host context the bridge resolves, beside the
    // package name and version.
    module<NativeChannelConfigModule>("NativeChannelConfig").setChannel("beta")
    val bridge = module<NativeWalletHostBridgeModule>("NativeWalletHostBridge")
    val context = resolved(bridge::getHostContext) as ReadableMap
    assertEquals(mapOf("packageName" to "com.elmebex.wallet.wallet", "version" to "1.0.0", "channel" to "beta"),
      context.toHashMap())

    bridge.notifyWalletLaunched(JavaOnlyMap.of("from", "push"))
    bridge.notifyWalletReady()
    bridge.openExchangeRoute("/trade/BTC")
    bridge.switchToExchangeTab("spot")
    // Each bridge call emits one device event in call order; only the launch event carries a map,
    // the ready event carries null and the others their string argument.
    val events = host.jsCalls.filter { it.first == "RCTDeviceEventEmitter.emit" }.map { it.second }
    assertEquals(listOf("walletLaunched", "walletReady", "openExchangeRoute", "switchToExchangeTab"),
      events.map { it[0] })
    assertEquals(mapOf("from" to "push"), (events[0][1] as ReadableMap).toHashMap())
    assertEquals(listOf(null, "/trade/BTC", "spot"), events.drop(1).map { it[1] })
  }
}
