/*
 * Converts a PhoneType outcome into an Int ApiResponse under the content-sensitivity key. On
 * success the code comes from ReflectiveCipher.statusCode. Any error becomes an unknown-kind
 * failure with no value.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object PhoneTypeResultMapper {
    private val tag: String = SignalNameKeys.ContentSensitivity.tag()
    fun toStatusSignal(p: Outcome<PhoneType, Throwable>): ApiResponse<Int> = when (p) {
        is SuccessOutcome -> ApiResponse.Success(
            tag,
            ReflectiveCipher.statusCode(p.value)
        )
        is Err -> ApiResponse.Failure(
            tag,
            null, ErrorKind.UnknownKind
        )
    }
}
