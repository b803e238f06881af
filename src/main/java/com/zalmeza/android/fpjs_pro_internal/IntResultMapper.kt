/*
 * Turns Int and DataState outcomes into ApiResponse values, and each method tags its result with
 * its own name, read once when the object is first used. A success keeps its value, while a
 * failure carries a null value and an error kind. The methods differ only in the key they use and
 * in which errors count as cancelled: ElapsedTimeException for mapIntResult, DeviceException for
 * toIntResult, and none for the rest.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object IntResultMapper {
    private val resultKey = StringKeys.IntResultName.name

    @JvmStatic
    fun mapIntResult(result: Outcome<Int, Throwable>): ApiResponse<Int> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(resultName = resultKey, value = result.value)
            }
            is Err -> {
                ApiResponse.Failure(
                    resultName = resultKey,
                    null,
                    errorKind = when {
                        // Only the error itself and its direct cause are checked, so an
                        // ElapsedTimeException nested two levels deep maps to UnknownKind.
                        result.error is ElapsedTimeException -> {
                            ErrorKind.CancelledKind
                        }
                        result.error.cause is ElapsedTimeException -> {
                            ErrorKind.CancelledKind
                        }
                        else -> {
                            ErrorKind.UnknownKind
                        }
                    }
                )
            }
        }
    }

    private val dataStateResultKey = Keys.DataStateResult.value()
    /**
     * A DataState success is reported as the integer from DataStateCodes.code, and every failure
     * is UnknownKind.
     */
    fun mapCount(count: Outcome<DataState, Throwable>): ApiResponse<Int> {
        return when (count) {
            is SuccessOutcome -> ApiResponse.Success(
                dataStateResultKey,
                DataStateCodes.code(count.value)
            )

            is Err -> ApiResponse.Failure(
                dataStateResultKey,
                null,
                ErrorKind.UnknownKind
            )
        }
    }

    private val signalName = SignalNameKeys.IntResultKey.value

    @JvmStatic
    fun Outcome<Int, Throwable>.toSignal(): ApiResponse<Int?> {
        return when (this) {
            is SuccessOutcome -> ApiResponse.Success(signalName, value)
            is Err -> ApiResponse.Failure(signalName, null, ErrorKind.UnknownKind)
        }
    }

    private val sourceTag = SignalDescriptor.ComponentKey.key()

    @JvmStatic
    fun map(result: Outcome<Int, Throwable>): ApiResponse<Int> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(
                    resultName = sourceTag,
                    value = result.value,
                )
            }
            is Err -> {
                ApiResponse.Failure(
                    resultName = sourceTag,
                    value = null,
                    errorKind = ErrorKind.UnknownKind,
                )
            }
        }
    }

    private val tag = LabelTags.ScrollStateHolder31.getStateIndex()

    fun toIntResult(result: Outcome<Int, Throwable>): ApiResponse<Int> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(tag, result.value)
            }

            is Err -> {
                // A DeviceException as the error or as its direct cause counts as cancelled;
                // anything else is UnknownKind.
                val errorKind = if (result.error is DeviceException || result.error.cause is DeviceException) {
                    ErrorKind.CancelledKind
                } else {
                    ErrorKind.UnknownKind
                }
                ApiResponse.Failure(tag, null, errorKind)
            }
        }
    }
}
