/*
 * Wraps a string-to-int map outcome in an ApiResponse under a fixed name.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object MapResultMapper {
    private val requestName: String = SignalNames.MapResultName.name

    @JvmStatic
    fun mapResult(p: Outcome<Map<String, Int>, Unit>): ApiResponse<Map<String, Int>> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            ApiResponse.Success(
                requestName,
                value
            )
        }
        is Err -> ApiResponse.Failure(
            requestName,
            null,
            ErrorCode.ErrorKind.UnknownKind
        )
    }
}
