/*
 * Maps a status outcome to an integer ApiResponse under a fixed tag.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StatusCodeResultMapper {
    private val tag: String = SignalNames.ResultTag.name

    @JvmStatic
    fun mapIntResult(p: Outcome<Status.Value, Throwable>): ApiResponse<Int> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            // A null result code counts as CancelledKind, distinct from the UnknownKind used for
            // thrown errors; a present code is converted with toInt.
            value.resultCode()?.let { code ->
                ApiResponse.Success(
                    tag,
                    code.toInt()
                )
            }
                ?: ApiResponse.Failure<Int>(tag, null, ErrorCode.ErrorKind.CancelledKind)
        }
        is Err -> {
            val (error) = p
            ApiResponse.Failure<Int>(tag, null, ErrorCode.ErrorKind.UnknownKind)
        }
    }
}
