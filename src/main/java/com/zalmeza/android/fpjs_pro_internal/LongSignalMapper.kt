/*
 * Maps a nullable Long to a string ApiResponse, e.g. 42 gives "42"; null yields an UnknownKind
 * failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LongSignalMapper {
    private val requestName: String = SignalNames.SlotTwentyTwo.name

    @JvmStatic
    fun fromLong(p0: Long?):
        ApiResponse<String> = p0?.let {
        val signal = ApiResponse.Success(requestName, p0.toString())
        signal
    } ?: ApiResponse.Failure(requestName, null, ErrorCode.ErrorKind.UnknownKind)
}
