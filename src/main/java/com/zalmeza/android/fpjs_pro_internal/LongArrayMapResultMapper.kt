/*
 * Converts an outcome holding either a map of long arrays or a throwable into an ApiResponse
 * tagged with the client-config signal key. Success passes the map through unchanged, while
 * failure gives a null value and an error kind chosen from the throwable.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.FingerprintException

object LongArrayMapResultMapper {
    /**
     * Computed once when the object is first used, so every response carries the same tag.
     */
    private val sourceTag = SignalDescriptor.ClientConfig.key()

    @JvmStatic
    fun map(result: Outcome<Map<String, Array<Long>>, Throwable>): ApiResponse<Map<String, Array<Long>>> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(sourceTag, result.value)
            }
            is Err -> {
                ApiResponse.Failure(
                    resultName = sourceTag,
                    value = null,
                    // A FingerprintException, thrown directly or as the cause, maps to the secondary error
                    errorKind = if (result.error is FingerprintException || result.error.cause is FingerprintException) {
                        ErrorCode.ErrorKind.CancelledKind
                    } else {
                        // Only the throwable and its direct cause are checked. For example, a
                        // FingerprintException nested two causes deep still gives UnknownKind.
                        ErrorCode.ErrorKind.UnknownKind
                    }
                )
            }
        }
    }

}
