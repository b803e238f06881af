package com.zalmeza.android.fpjs_pro_internal

object LongResultMapper {
    private val key = SignalKey.LongResultKey.keyName()

    @JvmStatic
    fun map(value: Long?): ApiResponse<String> {
        return if (value == null) {
            ApiResponse.Error(key, null, ErrorInfo.ErrorKind.UnknownKind)
        } else {
            ApiResponse.Success(key, value.toString())
        }
    }
}
