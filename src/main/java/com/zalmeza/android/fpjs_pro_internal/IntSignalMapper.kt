package com.zalmeza.android.fpjs_pro_internal

object IntSignalMapper {
    /**
     * Resolved once when the object initializes, so every signal from this mapper carries the same
     * name.
     */
    private val signalName: String = SignalKeys.IntSignal.key()

    // A failed result yields a signal without a value, whatever the thrown error was.
    @JvmStatic
    fun toSignal(result: Outcome<Int, Throwable>): ApiResponse<Int> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(signalName, result.value)
        is Err -> ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
