/*
 * Reports a string signal, failing with UnknownKind when the string is null or empty.
 */
package com.zalmeza.android.fpjs_pro_internal

object NonEmptyStringWrapper {
    private val signalName = SignalNameKeys.NonEmptyStringKey.value

    @JvmStatic
    fun wrapNonEmpty(value: String?): ApiResponse<String?> {
        // Both null and "" fail, but a whitespace-only string such as " " still succeeds.
        return if (value.isNullOrEmpty()) {
            ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.UnknownKind)
        } else {
            ApiResponse.Success(signalName, value)
        }
    }
}
