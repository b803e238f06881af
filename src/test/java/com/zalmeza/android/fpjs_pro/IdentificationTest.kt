/*
 * Runs ZalmeZaPro.identify() against a local IdentificationServer and against throwaway loopback
 * HTTP servers, and checks both the success path and how each kind of failure is reported.
 * Successful responses are compared through the visitorId in their raw JSON. Failures are caught
 * as FingerprintException and classified by the type of their error. The @After method stops the
 * shared server and any extra server that serve() started.
 */
package com.zalmeza.android.fpjs_pro

import android.content.Context
import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import com.zalmeza.server.IdentificationServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.TimeZone
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IdentificationTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  /**
   * JUnit builds a new instance for each test, so every test starts its own server.
   */
  private val server = IdentificationServer().start()
  private var other: HttpServer? = null

  @After
  fun stop() {
    // runCatching is needed because stoppedServerGivesNetworkError has already stopped this
    // server.
    runCatching { server.stop() }
    other?.stop(0)
  }

  private fun visitorId(response: ZalmeZaProResponse) = JSONObject(response.rawResponse).getString("visitorId")

  /**
   * fail() throws an AssertionError, which this catch does not take. error("unreachable") only
   * gives the try branch the type Error.
   */
  private fun errorOf(pro: ZalmeZaPro): Error =
    try {
      pro.identify()
      fail("identify() returned a response")
      error("unreachable")
    } catch (e: FingerprintException) {
      e.error
    }

  /** A loopback server that sleeps [delayMs] and then answers [body] with status 200. */
  private fun serve(body: String, delayMs: Long = 0): String {
    val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    http.createContext("/") { exchange ->
      exchange.requestBody.readBytes()
      Thread.sleep(delayMs)
      val bytes = body.toByteArray()
      runCatching {
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
      }
      exchange.close()
    }
    http.start()
    // Only the last server started is kept, so one serve() call per test is what @After cleans up.
    other = http
    return "http://127.0.0.1:${http.address.port}/"
  }

  @Test
  fun sameDeviceGetsSameIdAndOtherSignalsAnother() {
    val pro = ZalmeZaPro(context, server.url)
    val first = pro.identify()
    val second = pro.identify()
    assertNotEquals(first.requestId, second.requestId)
    assertEquals(visitorId(first), visitorId(second))
    assertTrue(JSONObject(first.rawResponse).getInt("signals") > 0)

    val zone = TimeZone.getDefault()
    try {
      // Picks Tokyo unless the default zone is already Tokyo, so the zone always changes. The
      // finally block restores the original default.
      TimeZone.setDefault(TimeZone.getTimeZone(if (zone.id == "Asia/Tokyo") "Europe/Paris" else "Asia/Tokyo"))
      assertNotEquals(visitorId(first), visitorId(pro.identify()))
    } finally {
      TimeZone.setDefault(zone)
    }
  }

  @Test
  fun noNetworkGivesNetworkUnavailableError() {
    val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    connectivity.setDefaultNetworkActive(false)
    connectivity.clearAllNetworks()
    val error = errorOf(ZalmeZaPro(context, server.url))
    assertTrue(error.toString(), error is NetworkUnavailableError)
  }

  @Test
  fun slowServerGivesClientTimeout() {
    // The server waits 1500 ms before answering, well past the client's 300 ms timeout.
    val error = errorOf(ZalmeZaPro(context, serve("{}", delayMs = 1500), timeoutMs = 300))
    assertTrue(error.toString(), error is ClientTimeout)
  }

  @Test
  fun unparsableBodyGivesResponseCannotBeParsed() {
    val error = errorOf(ZalmeZaPro(context, serve("<html>not json</html>")))
    assertTrue(error.toString(), error is ResponseCannotBeParsed)
  }

  @Test
  fun stoppedServerGivesNetworkError() {
    val url = server.url
    server.stop()
    val error = errorOf(ZalmeZaPro(context, url))
    assertTrue(error.toString(), error is NetworkError)
  }
}
