package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ResultError.ErrorKind

/**
 * Maps a boolean source result to an ApiResponse. Success and failure share one fixed result name.
 */
internal object BooleanResultMapper3 {
    private val key = StringKeys.SlotThirty.name

    @JvmStatic
    fun mapBooleanResult(result: Result2<Boolean, BooleanSource.FailureReason>): ApiResponse<Boolean> {
        return when (result) {
            is Success -> {
                ApiResponse.Success(resultName = key, result = result.value)
            }

            is Failure -> {
                ApiResponse.Failure(
                    resultName = key,
                    null,
                    errorKind = when (result.error) {
                        BooleanSource.FailureReason.Cancelled -> {
                            ErrorKind.CancelledKind
                        }

                        BooleanSource.FailureReason.Failed -> {
                            ErrorKind.Generic
                        }
                    },
                )
            }
        }
    }
}
