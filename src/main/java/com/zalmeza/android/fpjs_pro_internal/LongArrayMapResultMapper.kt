package com.zalmeza.android.fpjs_pro_internal

object LongArrayMapResultMapper {
    /**
     * Evaluated once; every signal from this mapper carries the ClientConfig key.
     */
    private val sourceTag = SignalDescriptor.ClientConfig.key()

    @JvmStatic
    fun map(result: Outcome<Map<String, Array<Long>>, Throwable>): Signal<Map<String, Array<Long>>> {
        return when (result) {
            is SuccessOutcome -> {
                Signal.Ok(sourceTag, result.value)
            }
            is Err -> {
                // Failures carry no value; the throwable survives only as the error kind.
                Signal.Fail(
                    sourceTag = sourceTag,
                    signalResult = null,
                    // A FingerprintException, thrown directly or as the cause, maps to the secondary error
                    error = if (result.error is FingerprintException || result.error.cause is FingerprintException) {
                        ErrorKind.SpecificError.SecondaryError
                    } else {
                        ErrorKind.SpecificError.GenericError
                    }
                )
            }
        }
    }

}
