package com.zalmeza.android.fpjs_pro_internal

internal object BooleanResultMapper {
    private val boolName = SignalNames.ErrorKindHolder.name

    @JvmStatic
    fun mapResult(p: Outcome<Boolean, Throwable>):
        Signal<Boolean> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            Signal.Success(
                boolName,
                value
            )
        }
        is Err -> {
            val (error) = p
            // Cancellation counts if it is the error itself or its direct cause; deeper nesting is
            // a general failure.
            val kind = if (error is CancelledSignalException || error.cause is CancelledSignalException) {
                ErrorKinds.ErrorKind.CancelledKind
            } else {
                ErrorKinds.ErrorKind.GeneralKind
            }
            Signal.Failure<Boolean>(boolName, cause = null, kind)
        }
    }
}
