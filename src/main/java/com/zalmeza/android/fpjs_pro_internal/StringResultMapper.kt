/*
 * Maps String outcomes to ApiResponse values under one of two names. mapStringResult reports every
 * failure as UnknownKind, while toStringSignal reports a timeout as CancelledKind.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object StringResultMapper {
    /**
     * Both names are read once, when the object is initialized.
     */
    private val resultKey = StringKeys.StringResultName.name

    @JvmStatic
    fun mapStringResult(result: Outcome<String, Throwable>): ApiResponse<String> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(resultName = resultKey, value = result.value)
            }
            is Err -> {
                ApiResponse.Failure(resultName = resultKey, null, errorKind = ErrorKind.UnknownKind)
            }
        }
    }

    private val signalName = SignalNameKeys.StringResultKey.value

    @JvmStatic
    fun Outcome<String, Throwable>.toStringSignal(): ApiResponse<String?> {
        return when (this) {
            is SuccessOutcome -> ApiResponse.Success(signalName, value)
            is Err -> {
                val throwable = error
                ApiResponse.Failure(
                    signalName,
                    null,
                    when {
                        // An ElapsedTimeException as the error or as its immediate cause means
                        // cancellation; for example, a wrapper whose cause is one yields
                        // CancelledKind.
                        throwable is ElapsedTimeException || throwable.cause is ElapsedTimeException -> ErrorKind.CancelledKind

                        else -> ErrorKind.UnknownKind
                    }
                )
            }
        }
    }
}
