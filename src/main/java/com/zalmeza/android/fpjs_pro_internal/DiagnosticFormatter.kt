package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.Error
import java.util.Locale

/**
 * Assembles diagnostic strings of the form `"[<tag>] <message with fields>"`, limited to 1000
 * characters, for the `description` of an [Error].
 *
 * Every builder is wrapped in `try` so that a failure while formatting falls back to the plain
 * message instead of losing the error.
 */
internal object DiagnosticFormatter {

    /**
     * Formats the description for a request failure.
     *
     * When [connKind] is `null`, the kind is taken from [trace]: its error kind code, the
     * `HTTP_STATUS` code for an HTTP failure, `RESPONSE` when a response status is present,
     * otherwise `UNKNOWN`.
     */
    fun formatRequest(
        error: String?,
        cause: String,
        trace: RequestTrace?,
        connectivityManager: ConnectivityManager?,
        connKind: String?,
        fields: List<RawEntry>
    ): String = buildRequestMessage(
        error,
        cause,
        trace,
        connectivityManager,
        TraceRecord.EMPTY.requestCache,
        connKind,
        fields
    )

    private fun buildRequestMessage(
        error: String?,
        cause: String,
        trace: RequestTrace?,
        connectivityManager: ConnectivityManager?,
        runtimeCache: TraceRecord?,
        connKind: String?,
        fields: List<RawEntry>
    ): String {
        return try {
            val result = mutableListOf<RawEntry>()
            result.addAll(fields)
            trace?.let { result.addAll(RequestTrace.fieldsOf(it)) }
            // The endpoint is only reported when the probe belongs to this trace.
            val localEndpoint = runtimeCache?.networkProbe?.takeIf { it.trace === trace }
            localEndpoint?.let { result.add(RawEntry("endpoint", it.slot.toString(), 9)) }
            // The cached network info is preferred. A fresh capture is taken only when there is no
            // cache or it yields null.
            val networkInfo = runtimeCache?.networkInfo(connectivityManager)
                ?: NetworkSnapshot.capture(connectivityManager)
            result.addAll(networkInfo.toRawEntries())
            val baseFields = collectBaseFields(runtimeCache)
            result.addAll(baseFields)
            // An explicit connKind always wins over anything derived from the trace.
            val errKind = connKind ?: trace?.errorKind?.code
                ?: when {
                    trace == null -> "UNKNOWN"
                    trace.hasHttpError -> ErrorKind.HTTP_STATUS.code
                    trace.httpStatus != null -> "RESPONSE"
                    else -> "UNKNOWN"
                }
            val diagnostic = "[${buildSourceTag(cause, errKind, runtimeCache)}]"
            val prefix = "$diagnostic "
            // The field budget is 1000 minus the prefix, so the whole result stays within 1000
            // characters. For example, the 16-character prefix "[NU-NO_NETWORK] " leaves 984
            // characters.
            val formatted = ErrorSanitizer.fitEntries(error, result, 1000 - prefix.length)
            prefix + formatted
        } catch (e: Throwable) {
            // Unlike the other builders, this one returns an empty string rather than null when
            // formatting fails and there is no message.
            error ?: ""
        }
    }

    /**
     * Builds `code` / `request_id` / `srv_msg` fields for request failures.
     * Blank values are skipped, and values are truncated.
     */
    fun errorTags(
        error: String?,
        requestId: String?,
        serverErrorMessage: String?,
        opaqueMessage: String?,
    ): List<RawEntry> = listOfNotNull(
        error?.takeIf { it.isNotBlank() }?.let {
            RawEntry(
                "code",
                ErrorSanitizer.sanitize(it, 80),
                9,
            )
        },
        requestId?.takeIf { it.isNotBlank() && it != "Unknown" }?.let {
            RawEntry(
                "request_id",
                ErrorSanitizer.sanitize(it, 80),
                9,
            )
        },
        serverErrorMessage?.takeIf { it.isNotBlank() && it != opaqueMessage }?.let {
            RawEntry(
                "srv_msg",
                ErrorSanitizer.sanitize(it, 150),
                9,
            )
        },
    )

    /**
     * Converts an arbitrary identifier into uppercase snake case, keeping only `A-Z`, `0-9` and `_`
     * and at most 80 characters. Returns `UNKNOWN` when nothing is left.
     */
    fun toConstantCase(input: String): String {
        // This inserts "_" at each lower-or-digit to upper boundary, for example "fetchV2Api"
        // becomes "fetch_V2_Api" and then "FETCH_V2_API".
        val spaced = input.replace(CAMEL_BOUNDARY, "$1_$2")
        val upper = spaced.uppercase(Locale.ROOT)
        // Invalid characters are replaced, not removed, so the length is kept before the cut to
        // 80. The result is empty only for empty input.
        val sanitized = upper.replace(INVALID_CODE_CHARS, "_").take(MAX_CALLER_CODE_LENGTH)
        return sanitized.ifEmpty { "UNKNOWN" }
    }

    fun formatSimple(
        error: String?,
        connectivityManager: ConnectivityManager?
    ): String? = buildSimpleMessage(error, connectivityManager, TraceRecord.EMPTY.requestCache)

    /**
     * Builds a minimal `NU-NO_NETWORK` diagnostic carrying only the network capture and the base fields.
     */
    private fun buildSimpleMessage(
        error: String?,
        connectivityManager: ConnectivityManager?,
        runtimeCache: TraceRecord?
    ): String? = try {
        val result = mutableListOf<RawEntry>()
        val networkInfo = runtimeCache?.networkInfo(connectivityManager)
            ?: NetworkSnapshot.capture(connectivityManager)
        result.addAll(networkInfo.toRawEntries())
        val baseFields = collectBaseFields(runtimeCache)
        result.addAll(baseFields)
        val errKind = "NO_NETWORK"
        val diagnostic = "[${buildSourceTag("NU", errKind, runtimeCache)}]"
        val prefix = "$diagnostic "
        val formatted = ErrorSanitizer.fitEntries(error, result, 1000 - prefix.length)
        prefix + formatted
    } catch (e: Throwable) {
        // On failure this returns the original message, which may be null.
        error
    }

    /**
     * Builds the `UE-INTERNAL` diagnostic for an unexpected local exception, including a
     * description of the exception and the current stage.
     */
    fun buildExceptionMessage(
        error: String?,
        cause: Throwable,
        runtimeCache: TraceRecord
    ): String? = try {
        val result = mutableListOf(
            RawEntry(
                "ex",
                ErrorSanitizer.describeChain(cause, 120),
                9,
            )
        )
        result.add(RawEntry("stage", runtimeCache.stage.label, 9))
        val baseFields = collectBaseFields(runtimeCache)
        result.addAll(baseFields)
        val errKind = "INTERNAL"
        val diagnostic = "[${buildSourceTag("UE", errKind, runtimeCache)}]"
        val prefix = "$diagnostic "
        val formatted = ErrorSanitizer.fitEntries(error, result, 1000 - prefix.length)
        prefix + formatted
    } catch (e: Throwable) {
        error
    }

    fun formatStage(
        error: String?,
        cause: String,
        runtimeCache: TraceRecord?,
        connectivityManager: ConnectivityManager?
    ): String? = buildDiagnostic(error, cause, runtimeCache, connectivityManager, null)

    /**
     * Builds a `CT` diagnostic with the source, stage timings, network probe data and request fields.
     * The network probe of [runtimeCache] is only used when [causeTrace] is `null` or is the probe's
     * own trace; without [causeTrace], the probe's trace is used.
     */
    fun buildDiagnostic(
        error: String?,
        cause: String,
        runtimeCache: TraceRecord?,
        connectivityManager: ConnectivityManager?,
        causeTrace: RequestTrace?
    ): String? = try {
        val now = TimeUtils.currentTime()
        // The probe counts only when it belongs to the same trace instance (===), so a probe from
        // another request cannot leak its endpoint or timing.
        val nmProbe = runtimeCache?.networkProbe?.takeIf { causeTrace == null || it.trace === causeTrace }
        // Without a causing trace, the probe's trace supplies the request fields and error kind.
        val reqState = causeTrace ?: nmProbe?.trace
        val stage = runtimeCache?.stage
        val result = mutableListOf<RawEntry>()
        result.add(RawEntry("src", cause, 9))
        if (runtimeCache != null && stage != null) {
            result.add(RawEntry("stage", stage.label, 9))
            val startedAt = runtimeCache.startedAt
            // This is present only when both times are known. For example, a start at 1000 and now
            // at 1750 gives 750.
            val totalElapsed = startedAt?.let { started -> now?.let { it - started } }
            totalElapsed?.let { result.add(RawEntry("elapsed_ms", it.toString(), 9)) }
            runtimeCache.timeoutMillis?.let { result.add(RawEntry("timeout_ms", it.toString(), 9)) }
            val queuedAt = runtimeCache.queuedAt
            val queueWait =
                if (queuedAt != null && startedAt != null) {
                    // Without queuedAt, a failure still in QUEUED or CONFIG counts the whole
                    // elapsed time as the pre-queue wait.
                    queuedAt - startedAt
                } else if (stage === Stage.QUEUED || stage === Stage.CONFIG) {
                    totalElapsed
                } else {
                    null
                }
            if (queueWait != null) result.add(RawEntry("t_pre", queueWait.toString(), 9))
            val preSignal =
                if (queuedAt != null) {
                    // While signals are unfinished, the interval runs to now. For example, queued
                    // at 1200 with signals at 1500 gives 300.
                    val endAt = runtimeCache.signalsAt ?: now
                    if (endAt != null) endAt - queuedAt else null
                } else {
                    null
                }
            if (preSignal != null) result.add(RawEntry("t_signals", preSignal.toString(), 9))
        }
        if (nmProbe != null) {
            // t_net is the time since the probe was taken. It is omitted when either timestamp is
            // missing.
            val waitedMs = nmProbe.timestamp?.let { timestamp -> now?.let { it - timestamp } }
            if (waitedMs != null) result.add(RawEntry("t_net", waitedMs.toString(), 9))
            result.add(RawEntry("endpoint", nmProbe.slot.toString(), 9))
        }
        val timer = reqState?.phase
        if (reqState != null && timer != null) {
            val requestFields = reqState.buildFields(timer, includeElapsed = true)
            result.addAll(requestFields)
        }
        val networkInfo: NetworkSnapshot =
            if (cause == "sdk") {
                runtimeCache?.sdkNetworkInfo ?: NetworkSnapshot.empty()
            } else {
                runtimeCache?.networkInfo(connectivityManager)
                    ?: NetworkSnapshot.capture(connectivityManager)
            }
        result.addAll(networkInfo.toRawEntries())
        val baseFields = collectBaseFields(runtimeCache)
        result.addAll(baseFields)
        val diagTag =
            when (cause) {
                "sdk" -> {
                    // A network-stage failure with no error kind is labelled by stage and timer
                    // payload. Otherwise only the stage label is used.
                    val errKind =
                        if (stage === Stage.NETWORK && timer != null && reqState?.errorKind == null) {
                            "${stage.label.uppercase(Locale.ROOT)}_${timer.payload.name.uppercase(Locale.ROOT)}"
                        } else {
                            stage?.label?.uppercase(Locale.ROOT) ?: "UNKNOWN"
                        }
                    "SDK-$errKind"
                }
            "network" -> {
                val errKind = reqState?.errorKind?.code
                    ?: "UNKNOWN"
                "NET-$errKind"
            }
            else -> cause.uppercase(Locale.ROOT)
            }
        val fullTag = "[${buildSourceTag("CT", diagTag, runtimeCache)}]"
        val prefix = "$fullTag "
        prefix + ErrorSanitizer.fitEntries(error, result, 1000 - prefix.length)
    } catch (e: Throwable) {
        error
    }

    /**
     * A null cache name is left out, for example "CT", "SDK-NETWORK" and null join to
     * "CT-SDK-NETWORK".
     */
    private fun buildSourceTag(
        prefix: String,
        kind: String,
        runtimeCache: TraceRecord?
    ): String = listOfNotNull(prefix, kind, runtimeCache?.name).joinToString("-")

    fun stripDiagnostics(error: Error): String? {
        val desc = error.description ?: return null

        // When the error carries SDK diagnostics and ends with "]", the last " [" marks
        // the start of the diagnostic suffix.
        val tagStart = if (error.hasSdkDiagnostics && desc.endsWith("]")) {
            desc.lastIndexOf(" [")
        } else {
            -1
        }
        // The check requires index > 0, so a description that begins with " [" is returned whole.
        return if (tagStart > 0) desc.substring(0, tagStart) else desc
    }

    /**
     * The aid field is added only when a cache is present.
     */
    private fun collectBaseFields(runtimeCache: TraceRecord?): List<RawEntry> = listOfNotNull(
        RawEntry("sdk", "2.17.3", 9),
        runtimeCache?.let { RawEntry("aid", it.name, 9) },
    )

    private val INVALID_CODE_CHARS = Regex("[^A-Z0-9_]")
    private val CAMEL_BOUNDARY = Regex("([a-z0-9])([A-Z])")
    private const val MAX_CALLER_CODE_LENGTH = 80
}
