/*
 * Turns an Outcome into an ApiResponse: a success becomes a Success carrying the fixed tag and the
 * value, and a failure becomes a Failure whose kind comes from the exception. The exception is
 * classified by looking at it and at its direct cause only. DeviceException is checked first, then
 * ErrorCodeException, then ResultCodeException, with UnknownKind as the fallback. Each call also
 * reads and rewrites the object's integer counters, which persist across calls.
 */
package com.zalmeza.android.fpjs_pro_internal

object ErrorResponseMapper {
    private var dispatchCounter = 1
    private var lastStateSlot = 0
    private var errorTagCounter = 1
    private var seed = 0
    /**
     * Evaluated once when the object is first initialized, so every response built afterwards
     * carries this same tag.
     */
    private val tagName: String = Settings.TagNames.value()

    init {
        errorTagCounter = (seed + 103) % 128
    }

    @JvmStatic
    fun toApiResponse(result: Outcome<Int, Throwable>): ApiResponse<Int> {
        val entry = dispatchCounter + 37
        var slot = entry % 128
        lastStateSlot = slot
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        return when (result) {
            is SuccessOutcome -> {
                val response: ApiResponse<Int> = ApiResponse.Success(tagName, result.value)
                dispatchCounter = (lastStateSlot + 9) % 128
                response
            }

            is Err -> {
                slot += 65
                dispatchCounter = slot % 128
                if (slot % 2 == 0) {
                    throw NullPointerException()
                }
                val throwable = result.error

                // The error code exception may be the failure itself or its direct cause.
                var errorCode = throwable as? ErrorCodeException
                if (errorCode == null) {
                    val step = dispatchCounter + 17
                    lastStateSlot = step % 128
                    val cause = throwable.cause
                    if (step % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    if (cause is ErrorCodeException) {
                        val castStep = dispatchCounter + 77
                        lastStateSlot = castStep % 128
                        if (castStep % 2 != 0) {
                            throw NullPointerException()
                        }
                        errorCode = cause
                    }
                }

                // Uses the same one-level lookup as errorCode, and the result only matters when
                // neither DeviceException check matches and errorCode is null.
                var resultCode = throwable as? ResultCodeException
                if (resultCode == null) {
                    lastStateSlot = (dispatchCounter + 87) % 128
                    resultCode = throwable.cause as? ResultCodeException
                }

                // The second element is typed Nothing?, so the detail passed to Failure is always
                // null.
                val classification: Pair<ErrorCode.ErrorKind, Nothing?> =
                    if (throwable !is DeviceException) {
                        val step = dispatchCounter + 115
                        lastStateSlot = step % 128
                        val causeIsDevice = throwable.cause is DeviceException
                        if (step % 2 != 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        when {
                            causeIsDevice -> ErrorCode.ErrorKind.CancelledKind to null

                            errorCode != null -> {
                                val kind = ErrorCode.ErrorKind.FailedKind to null
                                dispatchCounter = (lastStateSlot + 105) % 128
                                kind
                            }

                            resultCode != null -> {
                                val kindStep = lastStateSlot + 37
                                dispatchCounter = kindStep % 128
                                val kind = ErrorCode.ErrorKind.BlockedKind to null
                                if (kindStep % 2 == 0) {
                                    throw ArithmeticException("/ by zero")
                                }
                                kind
                            }

                            else -> ErrorCode.ErrorKind.UnknownKind to null
                        }
                    } else {
                        // A DeviceException itself is classified as cancelled before either code
                        // type is considered.
                        ErrorCode.ErrorKind.CancelledKind to null
                    }

                val (kind, detail) = classification
                val response: ApiResponse<Int> = ApiResponse.Failure(tagName, detail, kind)
                lastStateSlot = (dispatchCounter + 117) % 128
                response
            }
        }
    }
}
