/*
 * Converts a text-signal outcome into an API response, treating both an error and missing text as
 * a failed response.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object TextValueResultMapper {

    private val name: String = SignalKey.TextSignal.name

    @JvmStatic
    fun Outcome<RawSignal.TextValue, Throwable>.toOutcome(): ApiResponse<String> = when (this) {
        is Err -> ApiResponse.Failure(name, null, ErrorCode.ErrorKind.FailedKind)
        is SuccessOutcome -> {
            val text = value.text
            // A successful read whose text is null still maps to Failure, so a Success never
            // carries a null string.
            if (text == null) {
                ApiResponse.Failure(name, null, ErrorCode.ErrorKind.FailedKind)
            } else {
                ApiResponse.Success(resultName = name, value = text)
            }
        }
    }
}
