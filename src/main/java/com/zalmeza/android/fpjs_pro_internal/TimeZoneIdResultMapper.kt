/*
 * Maps a string Outcome to an ApiResponse under the StringResultKey name, keeping the string on
 * success.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object TimeZoneIdResultMapper {
    private val key = SignalKey.StringResultKey.keyName()

    @JvmStatic
    fun convert(result: Outcome<String, Throwable>): ApiResponse<String> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(key, result.value)
        is Err -> {
            val throwable = result.error
            // A DeviceException thrown directly or as the direct cause gives Cancelled; anything
            // else, including deeper nesting, gives Unknown.
            val axSubErr = if (throwable is DeviceException || throwable.cause is DeviceException) {
                ErrorCode.ErrorKind.CancelledKind
            } else {
                ErrorCode.ErrorKind.UnknownKind
            }
            ApiResponse.Failure(key, null, axSubErr)
        }
    }
}
