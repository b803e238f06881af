/*
 * Sends one HTTP(S) request built from a DeviceDataSource and returns the body and status code
 * wrapped in a ResponseResult. request wraps each stage in runCatching, so exceptions become Err
 * values that end up in the result's error instead of being thrown. performRequest opens the
 * connection, applies timeouts and headers, and for POST builds the body only after connecting, so
 * the payload builder can see the server certificates. An optional RequestTrace follows the
 * request through the CONNECT, BODY, WRITE, AWAIT_RESPONSE, READ_BODY, DECODE and DONE phases and
 * records sizes, status, selected headers and failures. When a transformer is present, the
 * response body passes through it before being returned.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.json.JSONObject

/**
 * Sends GET and POST requests over HTTPS.
 * When the response is received, passes it to the [transformer], if any, to handle the payload
 */
@Suppress("WeakerAccess")
internal class SecureHttpClient private constructor(
    /**
     * Receives the JSON body before it is sent
     */
    private val config: ResultReporter,

    /**
     * The [transformer] to process the outgoing body and the payload from the network
     */
    private val transformer: ByteCipher?,

    private val sslSocketFactory: SSLSocketFactory?
) : RequestClient {

    /**
     * The only factory passes null for sslSocketFactory, so the custom-factory branch in
     * performRequest is not reached through it.
     */
    companion object {

        /**
         * Creates a new instance of SecureHttpClient without a custom [SSLSocketFactory].
         */
        fun create(resultReporter: ResultReporter, transformer: ByteCipher?): SecureHttpClient {
            return SecureHttpClient(resultReporter, transformer, null)
        }
    }

    /**
     * Sends the request described by [deviceDataSource]. For POST requests the body is collected as JSON
     * @param deviceDataSource provides the URL, the method, the headers and the body of the request
     * @param connectTimeoutMs timeout for connection
     * @param readTimeoutMs timeout for reading
     * @param onStarted is executed before the request is sent
     * @param onFinished is executed after the request has completed or failed
     */
    override fun request(
        deviceDataSource: DeviceDataSource,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
        onStarted: () -> Unit,
        onFinished: () -> Unit
    ): ResponseResult {
        // The trace takes the connect timeout, or the read timeout when that is null. If building
        // it throws, tracing is off and every later trace call is skipped through the safe calls.
        val reportingCallback =
            runCatching { RequestTrace(deviceDataSource.getName(), connectTimeoutMs ?: readTimeoutMs) }
                .getOrNull()
        // onStarted runs outside runCatching, so an exception from it is thrown out of request.
        onStarted()
        // A MemoryProbe is attached only when both the shared cache slot and the trace exist. Any
        // failure here is converted and then dropped.
        runCatching {
            val slot = TraceRecord.EMPTY.requestCache
            if (slot != null && reportingCallback != null) {
                slot.networkProbe = MemoryProbe(slot.endpointSlot, TimeUtils.currentTime(), reportingCallback)
            }
        }.let(ResultUtils::fromKotlinResult)

        // Errors from URL parsing, connecting, I/O or the payload builder all become Err. The
        // builder only runs for POST requests.
        val result = runCatching {
            performRequest(
                urlPath = deviceDataSource.getName(),
                method = deviceDataSource.getRequestMethod(),
                headers = deviceDataSource.getHeaders(),
                payloadBuilder = { serverHelpers ->
                    val obj = deviceDataSource.getDataFor(serverHelpers)
                    val json = JSONObject(obj)
                    config.reportJson(json)

                    @Suppress("NAME_SHADOWING")
                    val payload: ByteArray = json.toString().toByteArray()
                    transformer?.decrypt(payload) ?: payload
                },
                connectTimeoutMs = connectTimeoutMs,
                readTimeoutMs = readTimeoutMs,
                reportingCallback = reportingCallback
            )
        }.let(ResultUtils::fromKotlinResult)
        // onFinished runs after the network attempt whether it succeeded or not, but before the
        // response is decoded.
        onFinished()

        if (result is Err) {
            reportingCallback?.fail(result.error)
        }

        val decoding = when (result) {
            is SuccessOutcome -> {
                val (body, httpCode) = result.value
                reportingCallback?.enterPhase(TracePhase.DECODE)
                val decoded = runCatching {
                    val transform = transformer

                    if (transform != null) {
                        val jsonBody: ByteArray = transform.encrypt(body)

                        // An empty transformer result keeps the raw body, so a 120-byte body that
                        // transforms to 0 bytes is returned as the original 120 bytes.
                        if (jsonBody.isEmpty()) {
                            ResponseResult(body, httpCode, null, reportingCallback)
                        } else {
                            ResponseResult(jsonBody, httpCode, null, reportingCallback)
                        }
                    } else {
                        ResponseResult(body, httpCode, null, reportingCallback)
                    }
                }.let(ResultUtils::fromKotlinResult)
                if (decoded is Err) {
                    reportingCallback?.fail(decoded.error)
                }
                decoded
            }

            is Err -> result
        }

        // On failure the body is null and the status is whatever the trace recorded. A read error
        // after a 500 status line reports 500; with no trace or no status read, it reports null.
        @Suppress("UnnecessaryVariable")
        val ignored =
            when (decoding) {
                is SuccessOutcome -> {
                    reportingCallback?.enterPhase(TracePhase.DONE)
                    decoding.value
                }

                is Err -> {
                    ResponseResult(null, reportingCallback?.httpStatus, decoding.error, reportingCallback)
                }
            }

        return ignored
    }

    /**
     * Returns the raw response bytes and the status code, and throws on any failure; request turns
     * those exceptions into results.
     */
    private fun performRequest(
        urlPath: String,
        method: RequestMethod,
        headers: Map<String, String>,
        payloadBuilder: (CertificateHolder) -> ByteArray,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
        reportingCallback: RequestTrace?
    ): Pair<ByteArray, Int> {
        // Zero or negative timeouts throw ProcessingException before any connection is opened.
        // Null keeps the connection's default.
        listOf(connectTimeoutMs, readTimeoutMs).forEach {
            if (it != null && it <= 0) {
                throw ProcessingException()
            }
        }
        // HttpsURLConnection for https addresses, a plain HttpURLConnection for http ones
        val connection = ((URL(urlPath).openConnection()) as HttpURLConnection)
        connectTimeoutMs?.let {
            connection.connectTimeout = it
        }
        readTimeoutMs?.let {
            connection.readTimeout = it
        }
        // The custom socket factory can only be set on HTTPS connections and is skipped for plain
        // HTTP.
        if (sslSocketFactory != null && connection is HttpsURLConnection) {
            connection.sslSocketFactory = sslSocketFactory
        }
        headers.keys.forEach {
            val value = headers[it]
            connection.setRequestProperty(it, value)
        }

        // RequestMethod.Idle maps to GET and RequestMethod.Post maps to POST. Any other value keeps
        // the connection's default method and sends no body.
        if (method == RequestMethod.Idle) {
            connection.requestMethod = HttpMethod.GET.getMethodName()
        } else if (method == RequestMethod.Post) {
            connection.requestMethod = HttpMethod.POST.getMethodName()
            // doOutput must be set before outputStream can be used to send the body.
            connection.doOutput = true

            reportingCallback?.enterPhase(TracePhase.CONNECT)
            // Connecting explicitly completes the handshake first, so serverCertificates can be
            // read. For plain HTTP, or if reading them throws, the builder gets a holder with null
            // certificates.
            connection.connect()
            reportingCallback?.enterPhase(TracePhase.BODY)
            val certs = runCatching { (connection as? HttpsURLConnection)?.serverCertificates }.getOrNull()

            val payload = payloadBuilder(CertificateHolder(certs))
            reportingCallback?.requestSize = payload.size

            reportingCallback?.enterPhase(TracePhase.WRITE)
            with(DataOutputStream(connection.outputStream)) {
                write(payload)
                flush()
            }
        }

        // Reading responseCode waits for the status line; for GET it also opens the connection
        // implicitly.
        reportingCallback?.enterPhase(TracePhase.AWAIT_RESPONSE)
        connection.responseCode
        val httpResponseCode = connection.responseCode

        if (reportingCallback != null) {
            // Each status or header read that throws is skipped on its own, so one failure does
            // not stop the rest from being captured.
            runCatching { reportingCallback.httpStatus = connection.responseCode }
            val captured = mutableMapOf<String, String>()
            for (name in RequestTrace.INTERESTING_HEADERS) {
                runCatching { connection.getHeaderField(name)?.let { captured[name] = it } }
            }
            reportingCallback.headers = captured
            reportingCallback.enterPhase(TracePhase.READ_BODY)
        }

        // 200 reads inputStream. Any other code prefers errorStream. Without one, codes of 400 and
        // above yield an empty body (a bodiless 404 gives 0 bytes), while codes such as 204 or 302
        // read inputStream.
        val inputStream = when (httpResponseCode) {
            HTTP_OK -> {
                DataInputStream(connection.inputStream)
            }

            else -> {
                connection.errorStream ?: if (httpResponseCode >= HTTP_BAD_REQUEST) {
                    ByteArrayInputStream(ByteArray(0))
                } else {
                    connection.inputStream
                }
            }
        }
        // use closes the stream even when reading throws. The bytes are returned as they are,
        // without decoding.
        val bytesPair = inputStream.use { stream ->
            val bytes = stream.readBytes()
            reportingCallback?.responseSize = bytes.size
            bytes.toString(Charsets.UTF_8)
            bytes to httpResponseCode
        }
        return bytesPair
    }
}
