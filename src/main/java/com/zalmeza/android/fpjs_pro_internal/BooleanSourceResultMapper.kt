/*
 * Converts the Outcome of a boolean source into one ApiResponse entry. A success keeps its value.
 * An Err becomes a Failure with a null value, whose error kind is chosen by the reason.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

/**
 * Maps a boolean source result to an ApiResponse. Success and failure share one fixed result name.
 */
internal object BooleanSourceResultMapper {
    private val key = StringKeys.SlotThirty.name

    @JvmStatic
    fun mapBooleanResult(result: Outcome<Boolean, BooleanSource.FailureReason>): ApiResponse<Boolean> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(resultName = key, value = result.value)
            }

            is Err -> {
                ApiResponse.Failure(
                    resultName = key,
                    null,
                    errorKind = when (result.error) {
                        BooleanSource.FailureReason.Cancelled -> {
                            ErrorKind.CancelledKind
                        }

                        BooleanSource.FailureReason.Failed -> {
                            // Failed maps to UnknownKind here, while BooleanProbeResultMapper maps
                            // its Failed to FailedKind, so the two mappers send different codes.
                            ErrorKind.UnknownKind
                        }
                    },
                )
            }
        }
    }
}
