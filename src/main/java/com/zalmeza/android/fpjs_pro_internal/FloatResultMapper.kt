package com.zalmeza.android.fpjs_pro_internal

internal object FloatResultMapper {
    private val tag = SignalNames.ScrollStateHolder282.name

    @JvmStatic
    fun mapFloat(p: Outcome<Float, Throwable>): Signal<Float> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            // Converted through Number, so any boxed numeric value yields a Float.
            val floatValue: Float = (value as Number).toFloat()
            Signal.Success(
                tag,
                floatValue
            )
        }
        is Err -> Signal.Failure(tag, cause = null, ErrorKinds.ErrorKind.GeneralKind)
    }
}
