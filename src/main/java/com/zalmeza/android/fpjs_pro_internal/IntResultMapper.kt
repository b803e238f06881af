package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ResultError.ErrorKind

internal object IntResultMapper {
    private val resultKey = StringKeys.IntResultName.name

    @JvmStatic
    fun mapIntResult(result: Result2<Int, Throwable>): ApiResponse<Int> {
        return when (result) {
            is Success -> {
                ApiResponse.Success(resultName = resultKey, result = result.value)
            }
            is Failure -> {
                ApiResponse.Failure(
                    resultName = resultKey,
                    null,
                    errorKind = when {
                        result.error is ElapsedTimeException -> {
                            ErrorKind.CancelledKind
                        }
                        result.error.cause is ElapsedTimeException -> {
                            ErrorKind.CancelledKind
                        }
                        else -> {
                            ErrorKind.Generic
                        }
                    }
                )
            }
        }
    }
}
