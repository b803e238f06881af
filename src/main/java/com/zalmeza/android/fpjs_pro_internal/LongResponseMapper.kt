/*
 * Reports a nullable Long as its decimal string under a fixed tag, so 42 gives "42", while null
 * gives an unknown-kind failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LongResponseMapper {

    private val tag = Label.Entries.label()

    @JvmStatic
    fun invoke(p1: Long?): ApiResponse<String> {
        return p1?.let {
            ApiResponse.Success(tag, it.toString())
        } ?: ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
