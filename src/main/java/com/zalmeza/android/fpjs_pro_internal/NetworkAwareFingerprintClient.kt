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
class NetworkAwareFingerprintClient(
    private val requestClient: RequestClient,
    private val debugEnabled: Boolean,
    private val connectivityManager: ConnectivityManager?,
) : ResponseFetcher {

    override fun fetch(n: HttpRequestConfig<*>, integer: Int?, function: () -> Unit, function1: () -> Unit): Result2<ZalmeZaProResponse, Error> {
        // Checked before any request is made, so an offline device fails fast with diagnostics
        // attached.
        if (!ConnectivityChecker.hasInternetConnection(connectivityManager)) {
            return Failure(
                NetworkUnavailableError(
                    ErrorDescriptions.describe("No network connectivity available.", connectivityManager),
                ).apply { hasSdkDiagnostics = true },
            )
        }

        // Created before execute, so its window covers both the request and the parsing below.
        val elapsedTimeWindow = ElapsedTimeWindow.create(ElapsedTimeWindow.DEFAULT, integer)

        // Precondition: n must be an ApiRequest; any other HttpRequestConfig makes this cast
        // throw.
        val response = requestClient.execute(n as ApiRequest, integer, integer, function, function1)
        val diagnostics = response.diagnostics

        // The response body and error are read through the dispatcher with fixed call keys.
        val bodySeed = DispatchNoise.next()
        val bodySeed1 = DispatchNoise.next()
        val body = HttpCallResult.dispatch(
            DispatchNoise.next(), 430783068, bodySeed1, -430783067, arrayOf<Any?>(response), bodySeed, DispatchNoise.next(),
        ) as ByteArray?
        val statusCode = response.statusCode
        val errorSeed = DispatchNoise.next()
        val errorSeed1 = DispatchNoise.next()
        val responseError = HttpCallResult.dispatch(
            DispatchNoise.next(), 1854266372, errorSeed1, -1854266372, arrayOf<Any?>(response), errorSeed, DispatchNoise.next(),
        ) as Throwable?

        val messageBuilder: (String, String, String, List<SdkDiagnostic>) -> String = { message, source, detail, sdkDiagnostics ->
            ErrorDescriptions.describeFailure(message, source, diagnostics, connectivityManager, detail, sdkDiagnostics)
        }
        val args = arrayOf<Any?>(
            RawResponse(body, debugEnabled, httpStatusCode = statusCode, error = responseError),
            messageBuilder,
        )

        val seed = RequestTrace.next()
        val seed1 = RequestTrace.next()
        val seed2 = RequestTrace.next()
        @Suppress("UNCHECKED_CAST")
        val outcome = ResponseParsing.dispatch(
            RequestTrace.next(), seed2, 1336139975, args, seed1, seed, -1336139975,
        ) as Result2<ZalmeZaProResponse, Error>

        // A parsed success is returned as is; only failures go on to classification.
        val originalNetworkError: Error = when (outcome) {
            is SuccessOutcome -> return outcome
            is Failure -> outcome.error
        }

        return Failure(
            when {
                // Errors other than NetworkError pass through unchanged and are never turned into
                // a timeout.
                originalNetworkError !is NetworkError -> originalNetworkError
                // A network error after the window has expired is reported as ClientTimeout,
                // keeping the original cause and HTTP status.
                elapsedTimeWindow.isExpired() -> ClientTimeout(
                    ErrorDescriptions.describeTimeout(
                        "The session timed out",
                        "network",
                        ErrorCodes.TIMEOUT.code(),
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
