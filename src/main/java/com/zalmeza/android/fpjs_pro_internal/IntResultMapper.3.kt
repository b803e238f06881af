package com.zalmeza.android.fpjs_pro_internal

internal object IntResultMapper {
    private val signalName = ScrollStateHolder.IntResultKey.value

    @JvmStatic
    fun Outcome<Int, Throwable>.toSignal(): Signal<Int?> {
        // Any error becomes Failed with a null value and Unknown. The throwable itself is not
        // kept.
        return when (this) {
            is SuccessOutcome -> Signal.Ok(signalName, value)
            is Err -> Signal.Failed(signalName, null, ErrorInfo.SpecificError.Unknown)
        }
    }
}
