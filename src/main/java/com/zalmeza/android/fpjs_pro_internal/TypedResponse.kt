/*
 * Abstract, type-parameterized ResponseResult that passes body, status and error up and leaves
 * trace null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal abstract class TypedResponse<T>(
    body: ByteArray?,
    status: Int?,
    error: Throwable?,
) : ResponseResult(body, status, error)
