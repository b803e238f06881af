/*
 * Decompresses raw DEFLATE bytes (no zlib header) back into the original data when invoked, and
 * ends the native Inflater in every case.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class InflateAction(
    private val input: ByteArray,
) : () -> ByteArray {

    override fun invoke(): ByteArray = inflate()

    /**
     *  @return The inflated data (raw DEFLATE, no zlib header)
     */
    fun inflate(): ByteArray {
        // Passing true expects headerless input, such as the output of DeflateAction.
        val inflater = Inflater(true)
        try {
            return InflaterInputStream(ByteArrayInputStream(input), inflater).use { it.readBytes() }
        } finally {
            inflater.end()
        }
    }
}
