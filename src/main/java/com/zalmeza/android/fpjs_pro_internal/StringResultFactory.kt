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
            apiToken == null -> ApiResponse.Failed(tag, null, SignalError.SpecificError.Unavailable)
            // Empty text is treated like null, so callers never receive Ok with an empty string.
            apiToken.isEmpty() -> ApiResponse.Failed(tag, null, SignalError.SpecificError.Unavailable)
            else -> ApiResponse.Ok(tag, apiToken)
        }
    }()
}
