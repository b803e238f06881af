package com.zalmeza.android.fpjs_pro_internal

/**
 * Singleton exception that skips capturing a stack trace.
 */
internal object NoStackTraceException : Exception() {
    /**
     * Returning this skips stack capture, so throwing the shared instance stays cheap.
     */
    override fun fillInStackTrace(): Throwable = this
}
