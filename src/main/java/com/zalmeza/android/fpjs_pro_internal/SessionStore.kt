package com.zalmeza.android.fpjs_pro_internal

/**
 * Encoder and decoder of the session codec. Session payloads need no transformation before
 * framing, so both directions pass the bytes through unchanged.
 */
internal class SessionStore : ByteEncoder, ByteDecoder {
    override fun encode(origin: ByteArray): Outcome2<ByteArray, Throwable> = SuccessOutcome(origin)

    override fun decode(data: ByteArray): Outcome2<ByteArray, Throwable> = SuccessOutcome(data)
}
