/*
 * Converts an integer Outcome into an ApiResponse tagged with the count-result signal name.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Map an integer outcome into a signal
 */
internal object CountResultMapper {
    private val signalName = SignalNameKeys.CountResultKey.value

    @JvmStatic
    fun Outcome<Int, Throwable>.countSignal(): ApiResponse<Int?> {
        return when (this) {
            is SuccessOutcome -> ApiResponse.Success(signalName, value)
            is Err -> ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.UnknownKind)
        }
    }
}
