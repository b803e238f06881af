package com.zalmeza.android.fpjs_pro_internal

internal object StringResultMapper2 {
    private val key = SignalKey.StringResultKey.keyName()

    @JvmStatic
    fun convert(result: Outcome2<String, Throwable>): ApiResponse<String> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(key, result.they)
        is Failure -> {
            val throwable = result.they
            val axSubErr = if (throwable is DeviceException || throwable.cause is DeviceException) {
                ErrorInfo.ErrorKind.CancelledKind
            } else {
                ErrorInfo.ErrorKind.UnknownKind
            }
            ApiResponse.Error(key, null, axSubErr)
        }
    }
}
