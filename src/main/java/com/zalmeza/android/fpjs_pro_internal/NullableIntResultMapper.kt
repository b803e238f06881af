/*
 * Converts an Int outcome into an ApiResponse under the IntResult key: success carries the value,
 * and any error becomes a Failure of UnknownKind with a null second argument.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NullableIntResultMapper {
    private val resultKey = Keys.IntResult.value()
    fun mapIntOutcome(result: Outcome<Int, Throwable>): ApiResponse<Int> {
        val response: ApiResponse<Int> = when (result) {
            is SuccessOutcome -> ApiResponse.Success(
                resultKey,
                result.value
            )
            is Err -> ApiResponse.Failure(
                resultKey,
                null,
                ErrorCode.ErrorKind.UnknownKind
            )
        }
        return response
    }
}
