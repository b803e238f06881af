/*
 * Tracks one HTTP request through its TracePhase stages, timing each stage and classifying any
 * failure. The caller calls enterPhase as the request advances and fail when an exception occurs.
 * Both close the current phase's timer and keep its duration if the phase is CONNECT,
 * AWAIT_RESPONSE or READ_BODY. fail maps the throwable and the phase it occurred in to an
 * ErrorKind, and for TLS failures also extracts the issuer name of the rejected certificate chain.
 * buildFields then turns the collected state into an ordered list of RawEntry name, value and
 * priority entries.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.net.ConnectException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

// Records the stages of a single request for diagnostic use: timings, progress, status, and headers
internal class RequestTrace(
    url: String?,
    private val timeoutMs: Int?,
) {

    // Host name for context
    private val host = runCatching {
        // A null url gives a null host, and runCatching turns a URL that fails to parse into a
        // null host instead of an exception.
        url?.let { URL(it).host }
    }.getOrNull()

    /**
     * Reference point for totalMs; nanoTime is monotonic, so wall-clock changes do not skew the
     * durations.
     */
    private val startNanos = System.nanoTime()

    /**
     * Holds the phase in progress together with its start time; it is replaced rather than
     * mutated, so a reader always sees a matching phase and start.
     */
    @Volatile
    var phase = ElapsedTimer(TracePhase.SETUP, startNanos)
        private set

    @Volatile
    private var lastError: Throwable? = null

    @Volatile
    var errorKind: ErrorKind? = null
        private set
    /**
     * Issuer common name of the rejected chain, set only when fail classifies the error as TLS.
     */
    private var tlsRoot: String? = null

    // Timings reported once a phase ends (nullable: a phase that never started stays null)
    private var connectMs: Long? = null
    private var ttfbMs: Long? = null
    private var readMs: Long? = null
    private var totalMs: Long? = null

    // Sizes
    @Volatile
    var requestSize: Int? = null
    @Volatile
    var responseSize: Int? = null

    // Outcome
    var httpStatus: Int? = null
    @Volatile
    var headers: Map<String, String> = emptyMap()
    @Volatile
    private var requestSent = false

    /**
     * Any status other than exactly 200, including other 2xx codes such as 204, counts as an HTTP
     * error; a null status never does.
     */
    val hasHttpError: Boolean get() = (httpStatus?.let { it != 200 } ?: false)

    // Phase notifier
    fun enterPhase(next: TracePhase) {
        // runCatching swallows any exception here, so a tracing call cannot break the request
        // itself.
        runCatching {
            val current = phase
            val now = System.nanoTime()
            recordTiming(current.payload, current.elapsedMillis())
            // Leaving WRITE for a different phase marks the request as sent; re-entering WRITE
            // does not.
            if (current.payload == TracePhase.WRITE && next != TracePhase.WRITE) requestSent = true
            phase = ElapsedTimer(next, now)
            // Example: if DONE is reached 1,500,000,000 ns after construction, totalMs is 1500.
            if (next == TracePhase.DONE) totalMs = (now - startNanos) / 1_000_000L
        }
    }

    /**
     * Records a failure without changing phase, so buildFields still reports the step in which the
     * failure happened.
     */
    fun fail(t: Throwable) {
        runCatching {
            val current = phase
            recordTiming(current.payload, current.elapsedMillis())
            // totalMs is set here too, so a failed request still reports an overall duration.
            totalMs = (System.nanoTime() - startNanos) / 1_000_000L
            lastError = t
            errorKind = classify(t, current.payload)
            if (errorKind == ErrorKind.TLS) tlsRoot = tlsRootOf(t)
        }
    }

    private fun recordTiming(label: TracePhase, value: Long?) {
        when (label) {
            TracePhase.CONNECT -> connectMs = value
            TracePhase.AWAIT_RESPONSE -> ttfbMs = value
            TracePhase.READ_BODY -> readMs = value
            else -> {}
        }
    }

    // Diagnostic fields in output order, each with its priority
    fun buildFields(timer: ElapsedTimer, includeElapsed: Boolean): List<RawEntry> = buildList {
        // errorKind is read once, so the phase entry and the step_ms check use the same value.
        val currentKind = errorKind
        // With no recorded failure, a non-200 status still yields phase=HTTP_STATUS; with neither,
        // no phase entry is added.
        val timeoutLike = currentKind ?: if (hasHttpError) ErrorKind.HTTP_STATUS else null
        timeoutLike?.let { add(RawEntry("phase", it.code, 9)) }
        timer.payload.label?.let { add(RawEntry("step", it, 9)) }
        // Elapsed time for the current step is reported only when no error has been recorded.
        if (includeElapsed && currentKind == null) {
            timer.elapsedMillis()?.let { add(RawEntry("step_ms", it.toString(), 9)) }
        }
        lastError?.let {
            ErrorSanitizer.findErrnoCode(it)?.let { errno ->
                add(RawEntry("errno", errno, 9))
            }
        }
        lastError?.let {
            ErrorSanitizer.describeChain(it, 80)
                ?.let { ex -> add(RawEntry("ex", ex, 9)) }
        }
        tlsRoot?.let { add(RawEntry("tls_root", it, 9)) }
        host?.let { add(RawEntry("host", it, 9)) }
        httpStatus?.let { add(RawEntry("http", it.toString(), 9)) }
        val size = responseSize
        // Example: a responseSize of 0 gives "empty" and 512 gives "512B"; a status with no size
        // gives "unread", and neither gives "none".
        val respLabel = when {
            size == 0 -> "empty"
            size != null -> "${size}B"
            httpStatus != null -> "unread"
            else -> "none"
        }
        add(RawEntry("resp", respLabel, 9))

        // Each header becomes h_ plus its lowercased name at priority 1, the lowest used here; a
        // header whose sanitized value is null is dropped.
        headers.forEach { (name, value) ->
            val normalizedName = "h_" + name.lowercase(Locale.ROOT)
            val normalizedValue = ErrorSanitizer.sanitize(value, 60)
            if (normalizedValue != null) add(RawEntry(normalizedName, normalizedValue, 1))
        }
        add(RawEntry("sent", requestSent.toString(), 9))
        // Timings and sizes use priority 4, between the headers (1) and the core fields (9).
        connectMs?.let { add(RawEntry("t_conn", it.toString(), 4)) }
        ttfbMs?.let { add(RawEntry("t_ttfb", it.toString(), 4)) }
        readMs?.let { add(RawEntry("t_read", it.toString(), 4)) }
        totalMs?.let { add(RawEntry("t_total", it.toString(), 4)) }
        requestSize?.let { add(RawEntry("req_b", it.toString(), 4)) }
        timeoutMs?.let { add(RawEntry("to", it.toString(), 4)) }
    }

    private fun tlsRootOf(t: Throwable): String? = runCatching {
        // Searches the thrown exception and its first three causes for a
        // CertPathValidatorException that has a cert path, then takes the last X509 certificate in
        // that path.
        val certificates = generateSequence(t) { it.cause }.take(4)
            .filterIsInstance<CertPathValidatorException>()
            .firstNotNullOfOrNull { it.certPath?.certificates } ?: return null
        val root = certificates.filterIsInstance<X509Certificate>().lastOrNull()
            ?: return null
        val issuer = root.issuerX500Principal?.name ?: return null
        // Example: the issuer "CN=Example Root,O=Org" gives "Example Root"; an issuer with no CN
        // is used whole.
        val cn = TLS_COMMON_NAME_REGEX.find(issuer)?.groupValues?.get(1)
            ?: issuer
        ErrorSanitizer.sanitize(cn, 60)
    }.getOrNull()

    // First match wins; ordered most specific -> least
    private fun classify(t: Throwable, at: TracePhase): ErrorKind {
        // A ProcessingException is classified as TIMEOUT_CONFIG regardless of phase.
        if (t is ProcessingException) return ErrorKind.TIMEOUT_CONFIG
        // BODY and DECODE failures are classified by phase alone, before the cause chain is
        // inspected.
        if (at == TracePhase.BODY) return ErrorKind.INTERNAL
        if (at == TracePhase.DECODE) {
            return if (hasHttpError) ErrorKind.HTTP_STATUS else ErrorKind.INTERNAL
        }
        // Only the exception and its first three causes are inspected.
        val chain = generateSequence(t) { it.cause }.take(4).toList()
        return when {
            // DNS, then TLS, then connection exceptions are matched anywhere in the chain before
            // the phase is considered.
            chain.any { it is UnknownHostException } -> ErrorKind.DNS
            chain.any {
                it is SSLHandshakeException ||
                    it is SSLPeerUnverifiedException ||
                    it is CertPathValidatorException ||
                    it is CertificateException
            } -> ErrorKind.TLS
            chain.any {
                it is ConnectException ||
                    it is NoRouteToHostException ||
                    it is PortUnreachableException
            } -> ErrorKind.CONNECT
            at == TracePhase.SETUP -> {
                // A malformed URL (MalformedURLException/ClassCastException) during setup
                // is INTERNAL, not CONNECT
                if (chain.any { it is MalformedURLException || it is ClassCastException }) {
                    ErrorKind.INTERNAL
                } else {
                    ErrorKind.CONNECT
                }
            }
            at == TracePhase.CONNECT -> when {
                // During CONNECT, any SSLException counts as TLS, not only the handshake and
                // certificate types matched above.
                chain.any { it is SSLException } -> ErrorKind.TLS
                else -> ErrorKind.CONNECT
            }
            at == TracePhase.WRITE -> ErrorKind.WRITE
            at == TracePhase.AWAIT_RESPONSE -> when {
                // A SocketTimeoutException whose message mentions "connect" is classified as a
                // connect timeout, even though it surfaced while awaiting the response.
                t is SocketTimeoutException &&
                    t.message?.contains("connect", ignoreCase = true) == true -> ErrorKind.CONNECT
                else -> ErrorKind.READ
            }
            at == TracePhase.READ_BODY -> {
                // A body read that fails after a non-200 status is attributed to the status.
                if (hasHttpError) ErrorKind.HTTP_STATUS else ErrorKind.READ
            }
            else -> ErrorKind.INTERNAL
        }
    }

    internal companion object {
        /**
         * Builds the fields from the trace's current phase timer and leaves out step_ms.
         */
        fun fieldsOf(trace: RequestTrace) = trace.buildFields(trace.phase, false)

        // Extracts the common name from an X.500 name
        private val TLS_COMMON_NAME_REGEX = Regex("CN=([^,]+)")

        // Header names of interest
        val INTERESTING_HEADERS = listOf("Server", "Via", "Content-Type")
    }
}
