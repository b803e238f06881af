/*
 * Wraps a nullable Long as its decimal string in an ApiResponse, and a null becomes an
 * unknown-kind failure. The two functions differ only in the name each response carries.
 */
package com.zalmeza.android.fpjs_pro_internal

object LongResultMapper {
    private val key = SignalKey.LongResultKey.keyName()

    @JvmStatic
    fun map(value: Long?): ApiResponse<String> {
        return if (value == null) {
            ApiResponse.Failure(key, null, ErrorCode.ErrorKind.UnknownKind)
        } else {
            ApiResponse.Success(key, value.toString())
        }
    }

    /**
     * Read once, when the object is first initialized.
     */
    private val requestName: String = SignalNames.lazyHolder.name

    @JvmStatic
    fun mapLong(p0: Long?): ApiResponse<String> = if (p0 != null) {
        ApiResponse.Success(requestName, p0.toString())
    } else {
        ApiResponse.Failure<String>(
            requestName,
            null,
            ErrorCode.ErrorKind.UnknownKind
        )
    }
}
