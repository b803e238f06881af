package com.zalmeza.android.fpjs_pro_internal

/**
 * Encoder and decoder of the session codec. Session payloads need no transformation before
 * framing, so both directions pass the bytes through unchanged.
 */
internal class SessionStore : ByteEncoder, ByteDecoder {
    override fun encode(origin: ByteArray): Outcome<ByteArray, Throwable> = SuccessOutcome(origin)

    override fun decode(data: ByteArray): Outcome<ByteArray, Throwable> = SuccessOutcome(data)
}
