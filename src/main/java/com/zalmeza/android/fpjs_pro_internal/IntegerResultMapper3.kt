/*
 * Converts an Int outcome into an API response under the number signal's name, turning any error
 * into a failed response.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntegerResultMapper3 {

    private val name: String = SignalKey.NumberSignal.name

    /**
     * The thrown error is dropped, so a failure carries only the failed kind and no detail.
     */
    @JvmStatic
    fun Outcome<Int, Throwable>.toIntegerOutcome(): ApiResponse<Int> = when (this) {
        is Err -> ApiResponse.Failure(name, null, ErrorCode.ErrorKind.FailedKind)
        is SuccessOutcome -> ApiResponse.Success(resultName = name, value = value)
    }
}
