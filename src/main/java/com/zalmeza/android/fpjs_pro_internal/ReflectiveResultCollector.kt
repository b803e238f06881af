/*
 * Converts installed-application records into an ApiResponse holding one three-entry string map
 * per record, keyed by HiddenKeys values.
 */
package com.zalmeza.android.fpjs_pro_internal

object ReflectiveResultCollector {

    /**
     * A failure drops its Throwable and reports UnknownKind with a null payload; an empty success
     * list yields an empty list of maps.
     */
    @JvmStatic
    fun collect(
        result: Outcome<List<ReflectiveInstalledApplication>, Throwable>
    ): ApiResponse<List<Map<String, String>>> = when (result) {
        is SuccessOutcome -> ApiResponse.Success(
            TAG,
            result.value.map { packageInfo ->
                mapOf(
                    HiddenKeys.ViewportBounds.value() to packageInfo.D8871(),
                    HiddenKeys.ScrollStateHolder.value() to packageInfo.setPivotYN16904(),
                    HiddenKeys.StateToken.value() to packageInfo.vD14832N6715()
                )
            }
        )
        is Err -> ApiResponse.Failure(TAG, null, ErrorCode.ErrorKind.UnknownKind)
    }

    private val TAG = HiddenKeys.StateFlag.value()

}
