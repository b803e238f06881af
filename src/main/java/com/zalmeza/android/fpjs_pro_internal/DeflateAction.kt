/*
 * Compresses the input bytes to raw DEFLATE when invoked, always ending the native Deflater
 * afterwards. The companion caches the process UID and refreshes it whenever the call count is
 * divisible by 6445129.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

internal class DeflateAction(
    private val input: ByteArray,
) : () -> ByteArray {

    override fun invoke(): ByteArray = deflate()

    /**
     *  @return The deflated data (raw DEFLATE, no zlib header)
     */
    fun deflate(): ByteArray {
        // Passing true selects nowrap mode, which omits the zlib header and checksum and matches
        // the Inflater(true) in InflateAction.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        try {
            return DeflaterInputStream(ByteArrayInputStream(input), deflater).use { it.readBytes() }
        } finally {
            deflater.end()
        }
    }

    companion object {
        var cachedUid: Int = 0
        var callCount: Int = 0

        // Refreshes the cached UID only once every 6445129 calls.
        fun getUid(): Int {
            // The first call sees count 0 and reads the UID; the following 6445128 calls return
            // the cached value.
            val count = callCount % 6445129
            callCount++
            if (count != 0) {
                return cachedUid
            }

            cachedUid = android.os.Process.myUid()
            return cachedUid
        }
    }
}
