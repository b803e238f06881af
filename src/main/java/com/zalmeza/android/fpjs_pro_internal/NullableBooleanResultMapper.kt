/*
 * Turns an Outcome holding a nullable Boolean into an ApiResponse under the BooleanSignal label,
 * sorting each failure into Cancelled or Unknown by the exception's type.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object NullableBooleanResultMapper {
    @JvmStatic
    fun toBooleanResult(p: Outcome<Boolean?, Throwable>): ApiResponse<Boolean> =
        when (p) {
            is SuccessOutcome -> {
                val extracted = p.value
                // A success carrying null is reported as an Unknown failure, not as false.
                if (extracted != null) {
                    ApiResponse.Success(RUNTIME_LABEL, extracted)
                } else {
                    ApiResponse.Failure(RUNTIME_LABEL, null, ErrorKind.UnknownKind)
                }
            }
            is Err -> {
                val cause = p.error
                // Checks the thrown exception first, then its direct cause, so a top-level
                // FingerprintException is matched before its cause is looked at.
                val computedErrorKind = when {
                    cause is FingerprintException -> {
                        ErrorKind.CancelledKind
                    }
                    // A FingerprintException wrapped one level deep also counts. Deeper nesting
                    // falls through to Unknown.
                    cause.cause is FingerprintException -> {
                        ErrorKind.CancelledKind
                    }
                    else -> {
                        ErrorKind.UnknownKind
                    }
                }
                // The throwable itself is dropped: only the chosen kind reaches the response, with
                // a null value.
                ApiResponse.Failure(RUNTIME_LABEL, null, computedErrorKind)
            }
        }

    /**
     * Taken from the enum constant's name, so renaming BooleanSignal changes the reported label.
     */
    private val RUNTIME_LABEL = SignalId.BooleanSignal.label
}
