package com.zalmeza.android.fpjs_pro_internal

/**
 * A false value still yields Ok; only a Failure fails, and its throwable is dropped.
 */
object BooleanResultMapper2 {

    private val tag = StringKeys.BooleanResultKey.value()

    /**
     * Maps a boolean result to an API response; a failure yields a failed response.
     */
    @JvmStatic
    fun map(p: Outcome<Boolean, Throwable>): ApiResponse<Boolean> = when (p) {
        is SuccessOutcome -> ApiResponse.Success(tag, p.value)
        is Err -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.FailedKind)
    }
}
