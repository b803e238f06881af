package com.zalmeza.android.fpjs_pro_internal

object ResultConverter {

    private val tag = SignalSource.ScrollStateHolder07.tag

    @JvmStatic
    fun convert(p: Outcome<String, Throwable>): ApiResponse<String> = when(p) {
        is SuccessOutcome -> {
            ApiResponse.Success(tag, p.value)
        }
        is Err -> {
            // Looks one cause level deep, so a DeviceException wrapped once still counts as
            // cancelled.
            val errorKind = if (p.error is DeviceException || p.error.cause is DeviceException) {
                ErrorCode.ErrorKind.CancelledKind
            } else {
                ErrorCode.ErrorKind.UnknownKind
            }
            // Only the kind is reported; the throwable itself is dropped.
            ApiResponse.Failure(tag, value = null, errorKind)
        }
    }

}
