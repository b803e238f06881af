/*
 * Wraps a nullable Boolean so that both true and false become Success, while null becomes Failure
 * with UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

object NullableBooleanWrapper {
    private val signalName = SignalNameKeys.NullableBooleanKey.value

    @JvmStatic
    fun wrapNullable(value: Boolean?): ApiResponse<Boolean?> {
        return value?.let { ApiResponse.Success(signalName, it) }
            ?: ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
