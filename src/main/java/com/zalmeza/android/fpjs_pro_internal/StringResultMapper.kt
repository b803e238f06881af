package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ResultError.ErrorKind

internal object StringResultMapper {
    private val resultKey = StringKeys.StringResultName.name

    @JvmStatic
    fun mapStringResult(result: Result2<String, Throwable>): ApiResponse<String> {
        return when (result) {
            is Success -> {
                ApiResponse.Success(resultName = resultKey, result = result.value)
            }
            is Failure -> {
                // Every failure maps to Generic regardless of the error, so cancellation is not
                // told apart here.
                ApiResponse.Failure(resultName = resultKey, null, errorKind = ErrorKind.Generic)
            }
        }
    }
}
