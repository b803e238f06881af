/*
 * Turns an optional string into an ApiResponse that fails on null or empty input. create tags its
 * results with StringKeys.StringResultKey and reports FailedKind, while wrap uses
 * Keys.StringResult and reports UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringResultFactory {

    private val tag = StringKeys.StringResultKey.value()

    /**
     * Creates an API response from the given string; a null or empty string yields a failed response.
     */
    @JvmStatic
    fun create(p0: String?): ApiResponse<String> = {
        val apiToken = p0
        when {
            apiToken == null -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.FailedKind)
            apiToken.isEmpty() -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.FailedKind)
            else -> ApiResponse.Success(tag, apiToken)
        }
    }()

    private val key: String = Keys.StringResult.value()
    fun wrap(value: String?): ApiResponse<String> {
        // isNullOrEmpty covers in one test the two cases that create checks separately, so null
        // and "" fail alike.
        return if (value.isNullOrEmpty()) {
            ApiResponse.Failure(
                key,
                null,
                ErrorCode.ErrorKind.UnknownKind
            )
        } else {
            ApiResponse.Success(key, value)
        }
    }
}
