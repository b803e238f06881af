package com.zalmeza.example

import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.ZalmeZaPro
import com.zalmeza.server.IdentificationServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Run from the README: identifies this (Robolectric) device against the identification server
 * stand-in started here, or against -Dserver=URL; with -Dstopped=true the stand-in is stopped
 * before the call, and the typed error is printed.
 */
@RunWith(RobolectricTestRunner::class)
class IdentifyExample {
  @Test
  fun run() {
    val server = IdentificationServer().start()
    val url = System.getProperty("server") ?: server.url
    if (System.getProperty("stopped") == "true") server.stop()
    try {
      val response = ZalmeZaPro(RuntimeEnvironment.getApplication(), url).identify()
      println("$response\n${response.rawResponse}")
    } catch (e: FingerprintException) {
      println(e)
    } finally {
      runCatching { server.stop() }
    }
  }
}
