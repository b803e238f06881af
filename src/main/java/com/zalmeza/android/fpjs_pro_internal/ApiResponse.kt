package com.zalmeza.android.fpjs_pro_internal

/**
 * One named entry of the request body. Success is sent with status 0 and its value; Failure is sent
 * with the negative code of its error kind, plus its value only when one is given.
 */
sealed class ApiResponse<out T>(val resultName: String) {

    abstract fun bodyValue(): Map<String, Any?>

    class Success<out T>(resultName: String, val value: T) : ApiResponse<T>(resultName) {
        override fun bodyValue(): Map<String, Any?> = mapOf(
            StringKeys.StatusKey.name to ErrorCode.NoError.code,
            StringKeys.ValueKey.name to value,
        )
    }

    class Failure<out T>(
        resultName: String,
        val value: T?,
        val errorKind: ErrorCode.ErrorKind,
    ) : ApiResponse<T>(resultName) {
        override fun bodyValue(): Map<String, Any?> = if (value == null) {
            mapOf(StringKeys.StatusKey.name to errorKind.code)
        } else {
            mapOf(
                StringKeys.StatusKey.name to errorKind.code,
                StringKeys.ValueKey.name to value,
            )
        }
    }
}
