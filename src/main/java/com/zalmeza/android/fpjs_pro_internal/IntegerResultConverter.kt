/*
 * Converts an integer Outcome into an ApiResponse under the converted-integer key; any error
 * becomes an unknown-kind failure and its throwable is not passed on.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntegerResultConverter {
    private val key = SignalKey.ConvertedIntegerKey.keyName()

    @JvmStatic
    fun convert(result: Outcome<Int, Throwable>): ApiResponse<Int> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(key, result.value)
        is Err -> ApiResponse.Failure(key, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
