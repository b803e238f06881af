/*
 * Maps an integer Outcome into an ApiResponse under the integer-result key; an error becomes an
 * unknown-kind failure and its throwable is not passed on.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntegerResultMapper {
    private val key = SignalKey.IntegerResultKey.keyName()

    @JvmStatic
    fun map(result: Outcome<Int, Throwable>): ApiResponse<Int> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(key, result.value)
        is Err -> ApiResponse.Failure(key, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
