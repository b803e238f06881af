package com.zalmeza.android.fpjs_pro_internal

object IntResultMapper {
    /**
     * Evaluated once; all signals here carry the ComponentKey key.
     */
    private val sourceTag = SignalDescriptor.ComponentKey.key()

    @JvmStatic
    fun map(result: Outcome<Int, Throwable>): Signal<Int> {
        return when (result) {
            is SuccessOutcome -> {
                Signal.Ok(
                    sourceTag = sourceTag,
                    signalResult = result.value,
                )
            }
            is Err -> {
                // Every failure maps to GenericError whatever the throwable; no
                // FingerprintException check is made here.
                Signal.Fail(
                    sourceTag = sourceTag,
                    signalResult = null,
                    error = ErrorKind.SpecificError.GenericError,
                )
            }
        }
    }
}
