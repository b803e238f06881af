/*
 * Wraps a nullable Int as an ApiResponse under a fixed signal label: null becomes an UnknownKind
 * Failure, and any other value becomes a Success.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind

internal object NullableIntMapper {
    @JvmStatic
    fun wrapNullableInt(value: Int?): ApiResponse<Int> {
        if (value == null) return ApiResponse.Failure(label, null, ErrorKind.UnknownKind)
        return ApiResponse.Success(label, value)
    }

    private val label = SignalId.NullableIntSignal.label
}
