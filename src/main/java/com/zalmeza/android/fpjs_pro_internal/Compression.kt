package com.zalmeza.android.fpjs_pro_internal

/**
 * Raw DEFLATE compression of the outcome of an encoding step.
 */
internal object Compression {
    /**
     * Null when the encoding step failed.
     */
    fun deflate(encoded: Outcome<ByteArray, Throwable>): ByteArray? = when (encoded) {
        is SuccessOutcome -> DeflateAction(encoded.value).deflate()
        is Err -> null
    }

    /**
     * [fallback] when the data cannot be inflated.
     */
    fun inflate(compressed: ByteArray, fallback: ByteArray): ByteArray =
        runCatching { InflateAction(compressed).inflate() }.getOrDefault(fallback)
}
