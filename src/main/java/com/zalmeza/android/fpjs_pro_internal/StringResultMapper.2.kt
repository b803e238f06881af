package com.zalmeza.android.fpjs_pro_internal

internal object StringResultMapper {
    private val signalName = ScrollStateHolder.StringResultKey.value

    @JvmStatic
    fun Outcome<String, Throwable>.toStringSignal(): Signal<String?> {
        return when (this) {
            is SuccessOutcome -> Signal.Ok(signalName, value)
            is Err -> {
                val throwable = error
                Signal.Failed(
                    signalName,
                    null,
                    when {
                        // A timeout counts as SecondaryError when thrown directly or as the
                        // immediate cause. Anything nested deeper falls to Unknown.
                        throwable is ElapsedTimeException || throwable.cause is ElapsedTimeException -> ErrorInfo.SpecificError.SecondaryError

                        else -> ErrorInfo.SpecificError.Unknown
                    }
                )
            }
        }
    }
}
