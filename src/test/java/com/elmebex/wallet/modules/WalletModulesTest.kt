/*
 * Exercises the wallet's chain, storage, configuration, analytics and view modules, each fetched
 * by name from the host of a freshly set up MainActivity. Most chain-service calls return maps
 * with success, data or error fields, so failures are checked as values rather than exceptions.
 * Storage tests reload the host or fetch the module anew to show stored values outlive the module
 * instance, and the analytics test polls through eventually because the SDK works on its own
 * thread.
 */
package com.elmebex.wallet.modules

import android.os.Looper
import android.view.View
import com.elmebex.wallet.nativebundleinfo.NativeBundleInfoModule
import com.elmebex.wallet.nativechainservice.NativeChainServiceModule
import com.elmebex.wallet.nativechannelconfig.NativeChannelConfigModule
import com.elmebex.wallet.nativelocalstorage.NativeLocalStorageModule
import com.elmebex.wallet.nativemmkv.NativeMmkvModule
import com.elmebex.wallet.sensorsnativemodule.SensorsNativeModule
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.touch.JSResponderHandler
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletModulesTest {
  private lateinit var activity: MainActivity
  private lateinit var host: PackageReactHost

  @Before
  fun start() {
    activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    host = (activity.application as MainApplication).reactHost as PackageReactHost
  }

  private inline fun <reified T> module(name: String) = host.nativeModule(name) as T

  /**
   * A getter, so each use looks the module up again on the current host.
   */
  private val chain get() = module<NativeChainServiceModule>("NativeChainService")

  @Test
  fun chainServiceDerivesSignsAndRecovers() {
    val mnemonic = chain.generateMnemonic().getString("data")!!
    assertEquals(12, mnemonic.split(" ").size)
    // A fractional account index is cut down: 2.9 gives the path ending in /2 under coin type 60.
    val path = chain.derivedPath("ETH", 2.9).getString("data")!!
    assertEquals("m/44'/60'/0'/0/2", path)
    val key = chain.derivedPrivateKey("ETH", mnemonic, path).getString("data")!!
    val address = chain.address("ETH", key).getString("data")!!
    assertTrue(chain.validateAddress("ETH", address))
    // Dropping the last character of a valid address makes it invalid.
    assertFalse(chain.validateAddress("ETH", address.dropLast(1)))

    // A 32-byte hash as 0x plus 64 hex digits; recovering the signer from its signature must
    // return the derived address.
    val hash = "0x" + "ab".repeat(32)
    val sig = chain.signHash("ETH", hash, key).getString("data")!!
    assertEquals(address, chain.recoverAddress("ETH", hash, sig).getString("data"))
    assertTrue(chain.personalSign("ETH", "hello", key).getBoolean("success"))
    // Numbers arrive as doubles, as from JS: gas price 1e9, gas limit 21000.
    val tx = JavaOnlyMap.of("nonce", 0.0, "gasPrice", 1e9, "gasLimit", 21000.0,
      "to", address, "value", 1.0, "chainId", 1.0)
    assertTrue(chain.signTransaction("ETH", tx, key).getString("data")!!.startsWith("0x"))
  }

  @Test
  fun chainServiceReportsFailuresAsMaps() {
    // An unknown chain yields success false, an error code and an error text naming the chain;
    // address validation for it returns false.
    val unknown = chain.derivedPath("NOPE", 0.0)
    assertFalse(unknown.getBoolean("success"))
    assertEquals("DERIVED_PATH_FAILED", unknown.getString("errorCode"))
    assertTrue(unknown.getString("error")!!.contains("NOPE"))
    val badMnemonic = chain.derivedPrivateKey("ETH", "not a mnemonic", "m/44'/60'/0'/0/0")
    assertEquals("PRIVATE_KEY_DERIVATION_FAILED", badMnemonic.getString("errorCode"))
    assertFalse(chain.validateAddress("NOPE", "0x" + "0".repeat(40)))
  }

  @Test
  fun mmkvStoresPerInstanceAndSurvivesANewModule() {
    val kv = module<NativeMmkvModule>("NativeMmkv")
    // Values are kept per instance name: another instance reads null, and missing keys read null
    // for every type.
    assertTrue(kv.createInstance("wallet"))
    assertTrue(kv.setString("wallet", "name", "main"))
    assertTrue(kv.setBoolean("wallet", "locked", true))
    assertTrue(kv.setNumber("wallet", "count", 2.5))
    assertNull(kv.getString("other", "name"))
    assertNull(kv.getBoolean("wallet", "missing"))
    assertNull(kv.getNumber("wallet", "missing"))

    // After the host reloads, a new module instance still reads the stored values, so they live
    // outside the module.
    host.reload("test")
    val again = module<NativeMmkvModule>("NativeMmkv")
    assertEquals("main", again.getString("wallet", "name"))
    assertEquals(true, again.getBoolean("wallet", "locked"))
    assertEquals(2.5, again.getNumber("wallet", "count")!!, 0.0)
    assertEquals(listOf("count", "locked", "name"), again.getAllKeys("wallet").toArrayList().map { it as String }.sorted())
    assertTrue(again.remove("wallet", "name"))
    assertFalse(again.contains("wallet", "name"))
    assertTrue(again.clearAll("wallet"))
    assertEquals(0, again.getAllKeys("wallet").size())
    // An empty instance name is refused by both creation and removal.
    assertFalse(again.createInstance(""))
    assertFalse(again.remove("", "name"))
  }

  @Test
  fun localStorageKeepsValuesUnderTheirKeys() {
    val storage = module<NativeLocalStorageModule>("NativeLocalStorage")
    storage.setItem("greeting", "hello")
    storage.setItem("other", "x")
    assertEquals("hello", storage.getItem("greeting"))
    assertNull(storage.getItem("missing"))
    storage.removeItem("greeting")
    assertNull(storage.getItem("greeting"))
    storage.clear()
    assertNull(storage.getItem("other"))
  }

  @Test
  fun channelConfigDefaultsToProdAndKeepsTheSetChannel() {
    val config = module<NativeChannelConfigModule>("NativeChannelConfig")
    // The channel defaults to prod, and a set channel is seen by the module fetched afterwards.
    assertEquals("prod", config.getChannel())
    config.setChannel("beta")
    assertEquals("beta", module<NativeChannelConfigModule>("NativeChannelConfig").getChannel())
  }

  @Test
  fun bundleInfoReadsTheManifestAndClearsHotUpdates() {
    val info = module<NativeBundleInfoModule>("NativeBundleInfo")
    // The built-in manifest reports main bundle version 1 and source builtin.
    assertEquals(1, info.getBundleVersions().getInt("main"))
    assertEquals("builtin", info.getBundleManifest().getString("source"))
    val dataDir = activity.filesDir.parentFile!!
    // The hot-update folders sit beside filesDir in the data directory; clearing must delete both
    // bundles and downloads.
    File(dataDir, "bundles/1").mkdirs()
    File(dataDir, "downloads").mkdirs()
    assertTrue(info.clearHotUpdateBundles())
    assertFalse(File(dataDir, "bundles").exists() || File(dataDir, "downloads").exists())
  }

  /** The analytics SDK applies calls on its own worker thread: wait until [done] holds. */
  private fun eventually(done: () -> Boolean) {
    // Up to 300 tries with a 100 ms sleep each, about 30 seconds before the test fails; the main
    // looper is idled every try so posted work runs.
    for (i in 0 until 300) {
      shadowOf(Looper.getMainLooper()).idle()
      // The worker may change the super properties while they are read here.
      val reached = try { done() } catch (e: ConcurrentModificationException) { false }
      if (reached) return
      Thread.sleep(100)
    }
    fail("condition not reached")
  }

  @Test
  fun sensorsModuleTracksEventsAndSuperProperties() {
    val sensors = module<SensorsNativeModule>("SensorsNativeModule")
    val tracked = LinkedBlockingQueue<Pair<String, JSONObject>>()
    val sdk = SensorsDataAPI.sharedInstance()
    sdk.setTrackEventCallBack { event, props -> tracked.add(event to props); true }
    sensors.registerSuperProperties(JavaOnlyMap.of("app", "wallet", "tier", "gold"))
    // Each app start in this JVM adds a task thread to the SDK's one queue: wait so that the
    // unregister cannot overtake the register.
    eventually { sdk.superProperties.has("tier") }
    sensors.unregisterSuperProperty("tier")
    eventually { sdk.superProperties.optString("app") == "wallet" && !sdk.superProperties.has("tier") }

    // The empty name goes first; since the first event polled must be Open, the empty name never
    // reaches the track callback ahead of it.
    sensors.trackEvent("", null, true)
    sensors.trackEvent("Open", JavaOnlyMap.of("screen", "home"), true)
    eventually { tracked.isNotEmpty() }
    val (event, props) = tracked.poll()!!
    assertEquals("Open", event)
    assertEquals("home", props.getString("screen"))
    // Events tracked through the module also carry is_SensorsDataAPI set to true.
    assertTrue(props.getBoolean("is_SensorsDataAPI"))
    sensors.clearSuperProperties()
    // Clearing leaves the super properties with no keys at all.
    eventually { sdk.superProperties.length() == 0 }
  }

  @Test
  fun sensitiveViewIsMarkedDataSensitive() {
    @Suppress("UNCHECKED_CAST")
    val manager = host.viewManager("SensitiveView") as ViewManager<View, *>
    val context = ThemedReactContext(host.currentReactContext as ReactApplicationContext, activity, "main", 1)
    val view = manager.createView(1, context, null, null, JSResponderHandler())
    // Creating the view through its manager is enough to mark it as accessibility-data sensitive.
    assertTrue(view.isAccessibilityDataSensitive)
  }
}
