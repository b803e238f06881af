package com.zalmeza.android.fpjs_pro_internal

internal object IntegerResultMapper3 {

    private val name: String = SignalKey.NumberSignal.name

    /**
     * Every failure becomes NotAvailable without passing on its throwable; any integer, zero
     * included, is a success.
     */
    @JvmStatic
    fun Result2<Int, Throwable>.toIntegerOutcome(): ApiResponse<Int> = when (this) {
        is Failure -> ApiResponse.Err(name, null, ErrorInfo.Cause.NotAvailable)
        is SuccessOutcome -> ApiResponse.Success(name = name, data = value)
    }
}
