/*
 * Renders a throwable's stack frames one per line. Null frames are skipped, and an unreadable or
 * empty trace yields an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StackTraceFormatter {
    fun formatStackTrace(throwable: Throwable): String {
        val stackTrace: Array<out StackTraceElement?>? = runCatching { throwable.stackTrace }.getOrNull()
        val elements = stackTrace?.filterNotNull() ?: listOf()

        return elements.joinToString("\n", transform = StackTraceElement::toString)
    }
}
