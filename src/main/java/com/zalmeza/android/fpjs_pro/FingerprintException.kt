/*
 * Exception that wraps a fingerprint Error, taking its message and cause from it and exposing its
 * requestId; isErrorType tests the wrapped error's concrete type.
 */
package com.zalmeza.android.fpjs_pro

class FingerprintException(val error: Error) :
    Exception(error.description, error.cause) {

    val requestId get() = error.requestId

    inline fun <reified T : Error> isErrorType(): Boolean {
        return error is T
    }

    override fun toString(): String {
        return "FingerprintException(type=${error::class.simpleName}, requestId=$requestId, description=${error.description})"
    }
}
