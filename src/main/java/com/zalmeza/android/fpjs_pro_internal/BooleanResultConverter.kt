/*
 * Turns a Boolean phone-state outcome into an ApiResponse tagged with one fixed key.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanResultConverter {

    /**
     * Cancelled maps to CancelledKind, Unavailable to FailedKind, and any other error to
     * UnknownKind; every failure carries a null payload.
     */
    @JvmStatic
    fun toBooleanResult(
        result: Outcome<Boolean, PhoneStateChecker.PermissionState>
    ): ApiResponse<Boolean> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(TAG, result.value)
        is Err -> when (result.error) {
            is PhoneStateChecker.PermissionState.Cancelled -> ApiResponse.Failure(
                TAG, null, ErrorCode.ErrorKind.CancelledKind
            )
            is PhoneStateChecker.PermissionState.Unavailable -> ApiResponse.Failure(
                TAG, null, ErrorCode.ErrorKind.FailedKind
            )
            else -> ApiResponse.Failure(TAG, null, ErrorCode.ErrorKind.UnknownKind)
        }
    }

    /**
     * Resolved once when the object initialises and reused for every response.
     */
    private val TAG = HiddenKeys.ScrollSeed.value()

}
