package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.AudioInfo.AudioMode
import com.zalmeza.android.fpjs_pro_internal.ErrorInfo.ErrorKind

object ProviderHolder {
    /**
     * Only an Unsupported audio mode maps to CancelledKind. Every other failure becomes Unknown,
     * and the throwable is never passed on.
     */
    @JvmStatic
    fun toApiResponse(p: Result<Int, AudioMode>): ApiResponse<Int> =
        when (p) {
            is Success -> ApiResponse.Success(RUNTIME_LABEL, p.data)
            is Failure -> ApiResponse.Failure(
                RUNTIME_LABEL,
                throwable = null,
                errorKind = when (p.error) {
                    is AudioMode.Unsupported -> ErrorKind.CancelledKind
                    else -> ErrorKind.Unknown
                }
            )
        }

    private val RUNTIME_LABEL = SignalId.AudioModeSignal.label
}
