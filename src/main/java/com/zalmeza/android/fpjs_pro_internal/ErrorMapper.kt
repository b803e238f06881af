package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.UnknownError

/**
 * Turns an unexpected local exception into the public [Error].
 */
internal object ErrorMapper {
    private const val MESSAGE = "Unknown error."

    /**
     * The result is an [UnknownError] whose cause is the sanitized exception. While a call is
     * traced, its description carries the diagnostic suffix.
     */
    fun toError(throwable: Throwable): Error {
        val record = TraceRecord.EMPTY.requestCache
        val description = record?.let { DiagnosticFormatter.buildExceptionMessage(MESSAGE, throwable, it) } ?: MESSAGE
        return UnknownError(description = description).also {
            it.hasSdkDiagnostics = record != null
            it.cause = ErrorSanitizer.sanitizeThrowable(throwable)
        }
    }
}
