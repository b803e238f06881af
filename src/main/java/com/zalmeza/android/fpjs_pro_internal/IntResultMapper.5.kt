package com.zalmeza.android.fpjs_pro_internal

internal object IntResultMapper {
    private val tag = ScrollState.ScrollStateHolder31.getStateIndex()

    fun toIntResult(result: Result2<Int, Throwable>): ApiResponse<Int> {
        return when (result) {
            is Success -> {
                ApiResponse.Ok(tag, result.value)
            }

            is Failure -> {
                val errorKind = if (result.error is DeviceException || result.error.cause is DeviceException) {
                    ErrorKind.CancelledKind
                } else {
                    ErrorKind.Generic
                }
                ApiResponse.Error(tag, null, errorKind)
            }
        }
    }
}
