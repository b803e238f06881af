package com.zalmeza.android.fpjs_pro_internal

internal object NonEmptyValidator {
    private val tagValue = KeySlots.ScrollStateHolder13.key()

    /**
     * Null and empty strings both give a Generic error; a blank string of spaces still counts as
     * non-empty.
     */
    fun validateNonEmpty(value: String?): ApiResponse<String> = if (value
            ?.isNotEmpty() == true
    ) {
        ApiResponse.Data(
            resultName = tagValue,
            data = value,
        )
    } else {
        ApiResponse.Error(
            resultName = tagValue,
            code = null,
            errorCode = ErrorKind.Generic,
        )
    }
}
