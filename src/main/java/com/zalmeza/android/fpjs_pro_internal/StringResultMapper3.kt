package com.zalmeza.android.fpjs_pro_internal

internal object StringResultMapper3 {

    private val name: String = SignalKey.TextSignal.name

    @JvmStatic
    fun Result2<RawSignal.TextValue, Throwable>.toOutcome(): ApiResponse<String> = when (this) {
        is Failure -> ApiResponse.Err(name, null, ErrorInfo.Cause.NotAvailable)
        is SuccessOutcome -> {
            val text = value.text
            // A successful read with null text is reported exactly like a failure: NotAvailable
            // with no data.
            if (text == null) {
                ApiResponse.Err(name, null, ErrorInfo.Cause.NotAvailable)
            } else {
                ApiResponse.Success(name = name, data = text)
            }
        }
    }
}
