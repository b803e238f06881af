package com.zalmeza.android.fpjs_pro_internal

internal object MapResultMapper {
    private val requestName: String = SignalNames.MapResultName.name

    @JvmStatic
    fun mapResult(p: Outcome<Map<String, Int>, Unit>): Signal<Map<String, Int>> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            Signal.Success(
                requestName,
                value
            )
        }
        is Err -> Signal.Failure(
            requestName,
            cause = null,
            ErrorKinds.ErrorKind.GeneralKind
        )
    }
}
