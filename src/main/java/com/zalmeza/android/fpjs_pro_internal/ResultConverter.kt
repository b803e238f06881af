package com.zalmeza.android.fpjs_pro_internal

object ResultConverter {

    private val tag = SignalSource.ScrollStateHolder07.tag

    @JvmStatic
    fun convert(p: Outcome<String, Throwable>): ApiResponse<String> = when(p) {
        is Outcome.Success -> {
            ApiResponse.Success(tag, p.v)
        }
        is Outcome.Err -> {
            // Looks one cause level deep, so a DeviceException wrapped once still counts as
            // cancelled.
            val errorKind = if (p.e is DeviceException || p.e.cause is DeviceException) {
                ErrorKind.CancelledKind
            } else {
                ErrorKind.OtherKind
            }
            // Only the kind is reported; the throwable itself is dropped.
            ApiResponse.Failure(tag, throwable = null, errorKind)
        }
    }

}
