package com.zalmeza.android.fpjs_pro_internal

/**
 * Raw DEFLATE compression of the outcome of an encoding step.
 */
internal object Compression {
    /**
     * Null when the encoding step failed.
     */
    fun deflate(encoded: Outcome2<ByteArray, Throwable>): ByteArray? = when (encoded) {
        is SuccessOutcome -> DeflateAction(encoded.value).deflate()
        is Err -> null
    }

    /**
     * [fallback] when the decoding step failed or the data cannot be inflated.
     */
    fun inflate(decoded: Outcome2<ByteArray, Throwable>, fallback: ByteArray): ByteArray = when (decoded) {
        is SuccessOutcome -> runCatching { InflateAction(decoded.value).inflate() }.getOrDefault(fallback)
        is Err -> fallback
    }
}
