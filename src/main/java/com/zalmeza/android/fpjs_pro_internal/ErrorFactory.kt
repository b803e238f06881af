/*
 * Declares how an Error is built from a message, method name, request id and string transform; the
 * defaults helper calls the given factory with a transform that returns its input unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

internal interface ErrorFactory {
    fun createError(
        message: String,
        method: String,
        requestId: String,
        transform: (String) -> String
    ): Error

    object ErrorFactoryDefaults {
        private val IdentityTransform: (String) -> String = { it }

        @JvmStatic
        fun create(
            factory: ErrorFactory,
            message: String,
            method: String,
            requestId: String
        ): Error = factory.createError(message, method, requestId, IdentityTransform)
    }
}
