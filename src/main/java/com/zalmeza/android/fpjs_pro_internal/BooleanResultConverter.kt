package com.zalmeza.android.fpjs_pro_internal

object BooleanResultConverter {

    /**
     * Cancelled and Unavailable each get their own error kind, and any other state becomes
     * UnknownKind. Errors never carry a value.
     */
    @JvmStatic
    fun toBooleanResult(
        result: Result<Boolean, PhoneStateChecker.PermissionState>
    ): ApiResponse<Boolean> = when (result) {
        is SuccessOutcome -> ApiResponse.Ok(TAG, result.value)
        is Failure -> when (result.error) {
            is PhoneStateChecker.PermissionState.Cancelled -> ApiResponse.Error(
                TAG, null, ApiError.ErrorKind.CancelledKind
            )
            is PhoneStateChecker.PermissionState.Unavailable -> ApiResponse.Error(
                TAG, null, ApiError.ErrorKind.UnavailableKind
            )
            else -> ApiResponse.Error(TAG, null, ApiError.ErrorKind.UnknownKind)
        }
    }

    private val TAG = ScrollStateRegistry.ScrollSeed.value()

}
