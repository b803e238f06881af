/*
 * Converts an audio-mode Outcome into an ApiResponse under the audio mode label, mapping an
 * Unsupported error to CancelledKind and every other error to UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.AudioInfo.AudioMode
import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

object ProviderHolder {
    @JvmStatic
    fun toApiResponse(p: Outcome<Int, AudioMode>): ApiResponse<Int> =
        when (p) {
            is SuccessOutcome -> ApiResponse.Success(RUNTIME_LABEL, p.value)
            is Err -> ApiResponse.Failure(
                RUNTIME_LABEL,
                value = null,
                errorKind = when (p.error) {
                    is AudioMode.Unsupported -> ErrorKind.CancelledKind
                    else -> ErrorKind.UnknownKind
                }
            )
        }

    private val RUNTIME_LABEL = SignalId.AudioModeSignal.label
}
