/*
 * Turns a nullable-Boolean outcome into a labelled ApiResponse, where a null success value becomes
 * an unknown-kind failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object BooleanResponseMapper {

    private val label = Label.AutofillHint.label()

    @JvmStatic
    fun invoke(p1: Outcome<Boolean?, Throwable>): ApiResponse<Boolean> {
        return when (p1) {
            is SuccessOutcome -> {
                p1.value?.let { value ->
                    ApiResponse.Success(label, value)
                } ?: ApiResponse.Failure(label, null, ErrorCode.ErrorKind.UnknownKind)
            }

            is Err -> ApiResponse.Failure(
                label,
                null,
                errorMap(p1.error)
            )
        }
    }

    private fun errorMap(t: Throwable): ErrorCode.ErrorKind {
        // Only the error and its direct cause are checked, so a DeviceException nested two levels
        // deep still maps to unknown.
        return if (t is DeviceException || t.cause is DeviceException) {
            ErrorCode.ErrorKind.CancelledKind
        } else {
            ErrorCode.ErrorKind.UnknownKind
        }
    }
}
