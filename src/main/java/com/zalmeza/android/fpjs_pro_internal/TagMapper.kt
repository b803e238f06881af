package com.zalmeza.android.fpjs_pro_internal

internal object TagMapper {
    private val tag = KeySlots.ScrollStateHolder202.key()

    /**
     * Every string, even an empty one, passes through as data; every failure maps to Generic,
     * whatever the throwable.
     */
    fun mapStringResult(result: Outcome2<String, Throwable>): ApiResponse<String> {
        return when (result) {
            is Success -> {
                val value = result.value
                ApiResponse.Data(
                    resultName = tag,
                    data = value,
                )
            }

            is Failure -> ApiResponse.Error(
                resultName = tag,
                code = null,
                errorCode = ErrorKind.Generic,
            )
        }
    }
}
