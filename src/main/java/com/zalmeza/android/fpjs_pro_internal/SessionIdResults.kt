package com.zalmeza.android.fpjs_pro_internal

/**
 * Zero is a valid value and still yields Ok; only null fails.
 */
object SessionIdResults {

    private val tag = StringKeys.SessionIdKey.value()

    /**
     * Creates an API response for the given value; a null value yields a failed response.
     */
    @JvmStatic
    fun fromValue(v: Long?): ApiResponse<String> =
        v?.let { ApiResponse.Success(tag, it.toString()) } ?: ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.FailedKind)
}
