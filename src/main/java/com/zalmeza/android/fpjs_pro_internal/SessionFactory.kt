/*
 * Creates a new XorPayloadCodec on each call, backed by one fresh SessionStore serving as both
 * encoder and decoder.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SessionFactory : () -> XorPayloadCodec {
    override fun invoke(): XorPayloadCodec {
        val codec = createSession()
        return codec
    }

    fun createSession():
        XorPayloadCodec {
        val store = SessionStore()
        var decoder: ByteDecoder = store
        val codec = XorPayloadCodec(store as ByteEncoder, decoder, false)
        return codec
    }
}
