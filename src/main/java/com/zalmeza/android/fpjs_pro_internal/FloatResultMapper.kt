/*
 * Wraps a Float outcome in an ApiResponse; any failure becomes UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object FloatResultMapper {
    private val tag = SignalNames.ScrollStateHolder282.name

    @JvmStatic
    fun mapFloat(p: Outcome<Float, Throwable>): ApiResponse<Float> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            // Reads the value as a Number before toFloat; a Float input comes back with the same
            // value.
            val floatValue: Float = (value as Number).toFloat()
            ApiResponse.Success(
                tag,
                floatValue
            )
        }
        is Err -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
