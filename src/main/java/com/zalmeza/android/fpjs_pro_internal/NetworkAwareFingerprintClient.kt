/*
 * Fetches a fingerprint response only when connectivity is available, then maps the raw reply into
 * a success or an error. When a network error arrives after the time window has expired, it
 * becomes a client timeout. The connectivity check runs first and returns NetworkUnavailableError
 * without sending anything. The time window starts before the request, so its expiry covers the
 * time the request takes. The body and error are read from the raw response through
 * ResponseDataAccess. They are then packed with a diagnostic message builder into the arguments
 * that ResponseMapper turns into an outcome.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.ClientTimeout
import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.NetworkError
import com.zalmeza.android.fpjs_pro.NetworkUnavailableError

/**
 * Wrapper on top of [requestClient] that adds network-awareness.
 */
internal class NetworkAwareFingerprintClient(
    private val requestClient: RequestClient,
    private val debugEnabled: Boolean,
    private val connectivityManager: ConnectivityManager?,
) : ResponseFetcher {

    override fun fetch(n: HttpRequestConfig, integer: Int?, function: () -> Unit, function1: () -> Unit): Outcome<ZalmeZaProResponse, Error> {
        if (!ConnectivityChecker.hasInternetConnection(connectivityManager)) {
            return Err(
                NetworkUnavailableError(
                    DiagnosticFormatter.formatSimple("No network connectivity available.", connectivityManager),
                ).apply { hasSdkDiagnostics = true },
            )
        }

        // The window starts here, before the request, so time spent waiting on requestClient
        // counts toward expiry. The same nullable integer also goes to the request twice.
        val elapsedTimeWindow = ElapsedTimeWindow.createFromNow(integer)

        // The cast requires n to also be a DeviceDataSource; any other HttpRequestConfig throws
        // ClassCastException here.
        val response = requestClient.request(n as DeviceDataSource, integer, integer, function, function1)
        val diagnostics = response.trace

        // The response body and error are read through the dispatcher with fixed call keys.
        val bodySeed = DispatchNoise.next()
        val bodySeed1 = DispatchNoise.next()
        val body = ResponseDataAccess.dispatch(
            DispatchNoise.next(), 430783068, bodySeed1, -430783067, arrayOf<Any?>(response), bodySeed, DispatchNoise.next(),
        ) as ByteArray?
        val statusCode = response.status
        val errorSeed = DispatchNoise.next()
        val errorSeed1 = DispatchNoise.next()
        val responseError = ResponseDataAccess.dispatch(
            DispatchNoise.next(), 1854266372, errorSeed1, -1854266372, arrayOf<Any?>(response), errorSeed, DispatchNoise.next(),
        ) as Throwable?

        val messageBuilder: (String?, String, String?, List<RawEntry>) -> String = { message, source, detail, sdkDiagnostics ->
            DiagnosticFormatter.formatRequest(message, source, diagnostics, connectivityManager, detail, sdkDiagnostics)
        }
        // The lambda lets the mapper build diagnostic text that carries this request's trace and
        // connectivity state.
        val args = arrayOf<Any?>(
            ResponseData(body, debugEnabled, httpStatusCode = statusCode, error = responseError),
            messageBuilder,
        )

        val seed = ResponseMapperSeed.next()
        val seed1 = ResponseMapperSeed.next()
        val seed2 = ResponseMapperSeed.next()
        @Suppress("UNCHECKED_CAST")
        val outcome = ResponseMapper.dispatch(
            ResponseMapperSeed.next(), seed2, 1336139975, args, seed1, seed, -1336139975,
        ) as Outcome<ZalmeZaProResponse, Error>

        // A success returns unchanged; only failures reach the timeout check below.
        val originalNetworkError: Error = when (outcome) {
            is SuccessOutcome -> return outcome
            is Err -> outcome.error
        }

        return Err(
            when {
                // Non-network errors pass through untouched. A network error is replaced by
                // ClientTimeout only once the window has expired, and the replacement keeps the
                // original cause and HTTP status code.
                originalNetworkError !is NetworkError -> originalNetworkError
                elapsedTimeWindow.isExpired() -> ClientTimeout(
                    DiagnosticFormatter.buildDiagnostic(
                        "The session timed out",
                        "network",
                        TraceRecord.EMPTY.requestCache,
                        connectivityManager,
                        diagnostics,
                    ),
                ).also {
                    it.hasSdkDiagnostics = true
                    it.cause = originalNetworkError.cause
                    it.httpStatusCode = originalNetworkError.httpStatusCode
                }
                else -> originalNetworkError
            },
        )
    }
}
