/*
 * Converts a list-of-strings outcome into an ApiResponse under one fixed result name. A success
 * passes the list through unchanged, while a failure yields a null value and an error kind chosen
 * from the exception and its direct cause.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ListTagMapper {
    /**
     * The tag is read once, when the object is first used, and is shared by both branches.
     */
    private val stringListTag = KeySlots.ScrollStateHolder102.key()

    fun mapStringListResult(result: Outcome<List<String>, Throwable>): ApiResponse<List<String>> {
        return when (result) {
            is SuccessOutcome -> {
                val data = result.value
                ApiResponse.Success(
                    resultName = stringListTag,
                    value = data,
                )
            }

            is Err -> ApiResponse.Failure(
                resultName = stringListTag,
                value = null,
                errorKind = when (result.error) {
                    is NativeSignalsUnavailableException -> {
                        // Thrown directly, this exception gives the same kind as when it is the
                        // immediate cause below.
                        ErrorCode.ErrorKind.CancelledKind
                    }

                    else -> {
                        // Only the direct cause is checked; a NativeSignalsUnavailableException nested deeper
                        // still maps to Generic.
                        if (result.error.cause is NativeSignalsUnavailableException) {
                            ErrorCode.ErrorKind.CancelledKind
                        } else {
                            // This also covers an error whose cause is null.
                            ErrorCode.ErrorKind.UnknownKind
                        }
                    }
                },
            )
        }
    }
}
