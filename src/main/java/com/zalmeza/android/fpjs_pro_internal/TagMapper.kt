/*
 * Wraps a string outcome in an ApiResponse under a fixed result name. A success passes the string
 * through, and every error, whatever its type, becomes a failure with a null value and
 * UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object TagMapper {
    private val tag = KeySlots.ScrollStateHolder202.key()

    fun mapStringResult(result: Outcome<String, Throwable>): ApiResponse<String> {
        return when (result) {
            is SuccessOutcome -> {
                val value = result.value
                ApiResponse.Success(
                    resultName = tag,
                    value = value,
                )
            }

            is Err -> ApiResponse.Failure(
                resultName = tag,
                value = null,
                errorKind = ErrorCode.ErrorKind.UnknownKind,
            )
        }
    }
}
