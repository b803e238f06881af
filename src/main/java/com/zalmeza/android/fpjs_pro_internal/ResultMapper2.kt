package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorInfo.ErrorKind

internal object ResultMapper2 {

    /**
     * Every failure maps to Unknown whatever its throwable is. The throwable is dropped rather
     * than carried into the response.
     */
    @JvmStatic
    fun mapIntResult(result: Result<Int, Throwable>): ApiResponse<Int> =
        when (result) {
            is Success -> ApiResponse.Success(RUNTIME_LABEL, result.data)
            is Failure -> ApiResponse.Failure(
                label = RUNTIME_LABEL,
                throwable = null,
                errorKind = ErrorKind.Unknown
            )
        }

    private val RUNTIME_LABEL = SignalId.IntSignal.label
}
