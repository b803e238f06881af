/*
 * Converts an Int Outcome into an ApiResponse under the Int signal label, and every error,
 * whatever its Throwable, becomes an UnknownKind Failure without a value.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object ResultMapper2 {

    @JvmStatic
    fun mapIntResult(result: Outcome<Int, Throwable>): ApiResponse<Int> =
        when (result) {
            is SuccessOutcome -> ApiResponse.Success(RUNTIME_LABEL, result.value)
            is Err -> ApiResponse.Failure(
                resultName = RUNTIME_LABEL,
                value = null,
                errorKind = ErrorKind.UnknownKind
            )
        }

    private val RUNTIME_LABEL = SignalId.IntSignal.label
}
