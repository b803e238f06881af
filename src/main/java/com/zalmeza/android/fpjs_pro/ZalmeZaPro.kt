/*
 * Builds and sends one identification request. It reads three device signals through
 * LocaleTagFunction, TimeZoneIdReader and PackageNameProvider, each run inside safeWithTimeout and
 * turned into an ApiResponse by its own mapper. It then hands them to a
 * NetworkAwareFingerprintClient aimed at serverUrl. The client's Outcome is unwrapped:
 * SuccessOutcome yields the ZalmeZaProResponse, while Err is rethrown as a FingerprintException
 * carrying the Error. Each identify call builds a new request and a new client, and only the
 * resolved context is kept between calls.
 */
package com.zalmeza.android.fpjs_pro

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import com.zalmeza.android.fpjs_pro_internal.ApiResponse
import com.zalmeza.android.fpjs_pro_internal.AppContextHolder
import com.zalmeza.android.fpjs_pro_internal.ConnectivityManagerProvider
import com.zalmeza.android.fpjs_pro_internal.Err
import com.zalmeza.android.fpjs_pro_internal.HttpRequestConfig
import com.zalmeza.android.fpjs_pro_internal.LocaleTagFunction
import com.zalmeza.android.fpjs_pro_internal.LogcatErrorReporter
import com.zalmeza.android.fpjs_pro_internal.NetworkAwareFingerprintClient
import com.zalmeza.android.fpjs_pro_internal.PackageNameProvider
import com.zalmeza.android.fpjs_pro_internal.SecureHttpClient
import com.zalmeza.android.fpjs_pro_internal.StringResponseMapper
import com.zalmeza.android.fpjs_pro_internal.TimeZoneIdResultMapper
import com.zalmeza.android.fpjs_pro_internal.SuccessOutcome
import com.zalmeza.android.fpjs_pro_internal.TagMapper
import com.zalmeza.android.fpjs_pro_internal.TimeZoneIdReader
import com.zalmeza.android.fpjs_pro_internal.safeWithTimeout

/**
 * The library's entry point: [identify] collects the device's signals, sends them to the
 * identification server at [serverUrl] as one request and returns the server's response.
 * [timeoutMs] bounds the request (connecting and reading).
 */
class ZalmeZaPro @JvmOverloads constructor(
    context: Context,
    private val serverUrl: String,
    private val timeoutMs: Int = DEFAULT_TIMEOUT_MS,
) {
    /**
     * Resolved once at construction and kept for the object's lifetime; the package name read and
     * the connectivity lookup both use it rather than the caller's context.
     */
    private val appContext: Context = AppContextHolder(context).appContext

    /**
     * @throws FingerprintException wrapping the [Error] that stopped the identification, e.g.
     * NetworkUnavailableError, ClientTimeout, NetworkError or ResponseCannotBeParsed.
     */
    @Throws(FingerprintException::class)
    fun identify(): ZalmeZaProResponse {
        // Signals are read before the request is built, so attributesProvider hands back this same
        // list however often it is called, instead of reading the device again.
        val signals = collectSignals()
        // Only url, sdkVersion and the signal provider carry values here; every other field is an
        // empty string, null, an empty collection or false.
        val request = HttpRequestConfig(
            url = serverUrl,
            requestToken = "",
            requestId = null,
            sourceTag = null,
            channelName = null,
            clientOrigin = null,
            attributesProvider = { signals },
            extraParams = emptyMap(),
            sdkVersion = SDK_VERSION,
            channel = null,
            includeNames = false,
            queryPairs = emptyList(),
            payload = "",
        )
        // Connectivity is looked up while the client is built, that is, on each identify call, so
        // a change between calls is picked up.
        val client = NetworkAwareFingerprintClient(
            SecureHttpClient.create(LogcatErrorReporter(), null),
            false,
            ConnectivityManagerProvider(appContext).invoke(SafeWithTimeoutProContext),
        )
        // The when covers SuccessOutcome and Err with no else branch; both callbacks passed to
        // fetch do nothing.
        return when (val outcome = client.fetch(request, timeoutMs, {}, {})) {
            is SuccessOutcome -> outcome.value
            is Err -> throw FingerprintException(outcome.error)
        }
    }

    private fun collectSignals(): List<ApiResponse<out Any>> = listOf(
        StringResponseMapper.invoke(safeWithTimeout { LocaleTagFunction(SafeWithTimeoutProContext) }),
        TimeZoneIdResultMapper.convert(safeWithTimeout { TimeZoneIdReader.getTimeZoneId(SafeWithTimeoutProContext) }),
        TagMapper.mapStringResult(safeWithTimeout { PackageNameProvider(appContext).invoke(SafeWithTimeoutProContext) }),
    )

    companion object {
        // Default for timeoutMs, in milliseconds, which is ten seconds.
        const val DEFAULT_TIMEOUT_MS = 10_000

        // The version the library's diagnostics report (DiagnosticFormatter).
        private const val SDK_VERSION = "2.17.3"
    }
}
