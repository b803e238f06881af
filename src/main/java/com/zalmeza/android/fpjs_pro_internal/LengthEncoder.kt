package com.zalmeza.android.fpjs_pro_internal

import java.nio.ByteBuffer

/**
 * Encodes a length prefix as 4 bytes, big-endian.
 */
internal object LengthEncoder {
    fun encodeLength(length: Int): ByteArray = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(length).array()
}
