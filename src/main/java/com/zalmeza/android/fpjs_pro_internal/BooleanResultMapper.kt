/*
 * Wraps a Boolean outcome in an ApiResponse under one fixed name; failures keep only an error
 * kind, not the throwable.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object BooleanResultMapper {
    private val boolName = SignalNames.ErrorKindHolder.name

    @JvmStatic
    fun mapResult(p: Outcome<Boolean, Throwable>):
        ApiResponse<Boolean> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            ApiResponse.Success(
                boolName,
                value
            )
        }
        is Err -> {
            val (error) = p
            // Only a DeviceException itself or as the direct cause yields CancelledKind; deeper
            // causes give UnknownKind.
            val kind = if (error is DeviceException || error.cause is DeviceException) {
                ErrorCode.ErrorKind.CancelledKind
            } else {
                ErrorCode.ErrorKind.UnknownKind
            }
            ApiResponse.Failure<Boolean>(boolName, null, kind)
        }
    }
}
