/*
 * Stand-in for the identification server of the device-signal library (com.zalmeza.android.fpjs_pro),
 * which cannot be had. It listens on loopback only, reads the JSON body the library posts and
 * answers from it: the visitor id is a hash of the request's signals, so the same device gets the
 * same id and other signals another; each answer gets a fresh requestId.
 */
package com.zalmeza.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class IdentificationServer(port: Int = 0) {
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address to give the library, e.g. http://127.0.0.1:41234/ */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
    }

    fun start(): IdentificationServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") {
            return send(exchange, 405, error("Only POST is served."))
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = runCatching { JSONObject(body) }.getOrNull()
            ?: return send(exchange, 400, error("The request body is not a JSON object."))
        // The signals are the body's entries that are objects ({status, value}); plain entries
        // such as the token and the channel do not describe the device.
        val signals = request.keys().asSequence().filter { request.optJSONObject(it) != null }.sorted().toList()
        val canonical = signals.joinToString(";") { "$it=${canonical(request.get(it))}" }
        val digest = MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray())
        val visitorId = digest.take(10).joinToString("") { "%02x".format(it) }
        val response = JSONObject()
            .put("requestId", UUID.randomUUID().toString())
            .put("visitorId", visitorId)
            .put("signals", signals.size)
        send(exchange, 200, response.toString())
    }

    /** JSON text with object keys sorted, so equal content gives equal text. */
    private fun canonical(value: Any?): String = when (value) {
        is JSONObject -> value.keys().asSequence().sorted()
            .joinToString(",", "{", "}") { JSONObject.quote(it) + ":" + canonical(value.opt(it)) }
        is JSONArray -> (0 until value.length()).joinToString(",", "[", "]") { canonical(value.opt(it)) }
        is String -> JSONObject.quote(value)
        else -> value.toString()
    }

    private fun error(message: String) = JSONObject().put("error", JSONObject().put("message", message)).toString()

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
