package com.zalmeza.android.fpjs_pro_internal

internal object StringResultFactory {
    private val key: String = Keys.StringResult.value()
    fun wrap(value: String?): ApiResponse<String> {
        // Null and the empty string both fail with GenericKind. Only a non-empty value succeeds.
        return if (value.isNullOrEmpty()) {
            ApiResponse.Failure(
                key,
                null,
                ApiError.ApiErrorCause.GenericKind
            )
        } else {
            ApiResponse.Success(key, value)
        }
    }
}
