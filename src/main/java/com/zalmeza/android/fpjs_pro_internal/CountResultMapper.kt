package com.zalmeza.android.fpjs_pro_internal

/**
 * Map an integer outcome into a signal
 */
internal object CountResultMapper {
    private val signalName = ScrollStateHolder.CountResultKey.value

    @JvmStatic
    fun Outcome<Int, Throwable>.countSignal(): Signal<Int?> {
        // Same mapping as IntResultMapper but under the count key. Every error becomes Unknown.
        return when (this) {
            is SuccessOutcome -> Signal.Ok(signalName, value)
            is Err -> Signal.Failed(signalName, null, ErrorInfo.SpecificError.Unknown)
        }
    }
}
