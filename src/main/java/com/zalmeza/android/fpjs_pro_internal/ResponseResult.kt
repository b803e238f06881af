/*
 * Holds a response body along with an optional status, failure and request trace.
 */
package com.zalmeza.android.fpjs_pro_internal

internal open class ResponseResult(
    val body: ByteArray?,
    val status: Int? = null,
    val error: Throwable? = null,
    val trace: RequestTrace? = null,
)
