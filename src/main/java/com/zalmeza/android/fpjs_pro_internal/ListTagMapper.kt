package com.zalmeza.android.fpjs_pro_internal

internal object ListTagMapper {
    private val stringListTag = KeySlots.ScrollStateHolder102.key()

    /**
     * Cancellation failures map to CancelledKind and all others to Generic; lists pass through
     * unchanged, empty ones included.
     */
    fun mapStringListResult(result: Outcome2<List<String>, Throwable>): ApiResponse<List<String>> {
        return when (result) {
            is Success -> {
                val data = result.value
                ApiResponse.Data(
                    resultName = stringListTag,
                    data = data,
                )
            }

            is Failure -> ApiResponse.Error(
                resultName = stringListTag,
                code = null,
                errorCode = when (result.value) {
                    is FingerprintException2 -> {
                        ErrorKind.CancelledKind
                    }

                    else -> {
                        // Only the direct cause is checked; a FingerprintException2 nested deeper
                        // still maps to Generic.
                        if (result.value.cause is FingerprintException2) {
                            ErrorKind.CancelledKind
                        } else {
                            ErrorKind.Generic
                        }
                    }
                },
            )
        }
    }
}
