/*
 * Result codes: NoError is 0, and each ErrorKind has a fixed negative code that its final override
 * stops subclasses from changing.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ErrorCode(open val code: Int) {
    data object NoError: ErrorCode(0)
    sealed class ErrorKind(final override val code: Int): ErrorCode(code) {
        data object UnknownKind: ErrorKind(-1)
        data object CancelledKind: ErrorKind(-2)
        data object FailedKind: ErrorKind(-3)
        data object BlockedKind: ErrorKind(-4)
    }
}
