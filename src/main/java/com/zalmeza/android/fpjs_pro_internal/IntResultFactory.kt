/*
 * Maps an Int Outcome to an ApiResponse under the IntTag tag, which is computed once; every Err
 * becomes an UnknownKind Failure and its throwable is not kept.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntResultFactory {
    private val tag: String = ResultTags.IntTag.tag()

    @JvmStatic
    fun fromResult(intResult: Outcome<Int, Throwable>): ApiResponse<Int> = when (intResult) {
        is SuccessOutcome -> ApiResponse.Success(tag, value = intResult.value)
        is Err -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
