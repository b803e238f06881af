/*
 * Normalizes text entries. Each entry gets a cleanup regex, is split into lines, loses its blank
 * lines and is rejoined, and then duplicates are dropped. An upstream error and any exception
 * thrown while normalizing both end as an ApiResponse.Failure with UnknownKind, and the cause is
 * not passed on.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LineListNormalizer {
    private val TAG = HiddenKeys.Entry.value()

    fun normalizeLines(
        rawOutcome: Outcome<List<String>, Throwable>,
    ): ApiResponse<List<String>> {
        val result = when (rawOutcome) {
            is SuccessOutcome -> splitLinesSafely(rawOutcome.value)
            is Err -> Err(rawOutcome.error)
        }

        return when (result) {
            is SuccessOutcome ->
                ApiResponse.Success(TAG, result.value)

            is Err ->
                ApiResponse.Failure(TAG, null, ErrorCode.ErrorKind.UnknownKind)
        }
    }

    private fun splitLinesSafely(
        entries: List<String>,
    ): Outcome<List<String>, Throwable> {
        return try {
            // Duplicates are removed after normalizing, and first occurrences are kept. If the
            // pattern leaves them alone, "a\n\nb" and "a\nb" both become a, separator, b, and only
            // one survives.
            SuccessOutcome(
                entries
                    .map(::splitWhitespaceLines)
                    .distinct()
            )
        } catch (e: Throwable) {
            Err(e)
        }
    }

    private fun splitWhitespaceLines(value: String): String =
        value.applyCleanupPattern()
            .lines()
            .filter(String::isNotBlank)
            .joinToString(LINE_SEPARATOR)

    private fun String.applyCleanupPattern(): String =
        replace(CLEANUP_PATTERN, CLEANUP_REPLACEMENT)

    // Looked up on every use, so failures surface inside splitLinesSafely.
    private val CLEANUP_PATTERN: Regex
        get() = HiddenKeys.ScrollStateHolder23.value().toRegex()
    private val CLEANUP_REPLACEMENT: String
        get() = HiddenKeys.ScrollDelegate.value()
    private val LINE_SEPARATOR: String
        get() = HiddenKeys.ScrollStateHolder47.value()
}
