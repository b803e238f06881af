/*
 * Wraps a nullable string in an ApiResponse under a fixed result name. It succeeds only for a
 * non-null, non-empty string and otherwise fails with UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NonEmptyValidator {
    private val tagValue = KeySlots.ScrollStateHolder13.key()

    fun validateNonEmpty(value: String?): ApiResponse<String> = if (value
            ?.isNotEmpty() == true
    ) {
        ApiResponse.Success(
            resultName = tagValue,
            value = value,
        )
    } else {
        ApiResponse.Failure(
            resultName = tagValue,
            value = null,
            errorKind = ErrorCode.ErrorKind.UnknownKind,
        )
    }
}
