package com.zalmeza.android.fpjs_pro_internal

/**
 * Builds the response for a parameter value under its key.
 */
internal object ParameterKeyFactory {

    private val key = ParameterKeys.Parameter.key()

    @JvmStatic
    fun keyFor(value: Long?): ApiResponse<String> = if (value == null) {
        ApiResponse.Failure(key, null, ErrorCode.ErrorKind.FailedKind)
    } else {
        ApiResponse.Success(key, value.toString())
    }

}
