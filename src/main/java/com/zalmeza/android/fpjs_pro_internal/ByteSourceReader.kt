/*
 * Reads the provider's byte payload and returns it as unsigned ints, throwing when the payload is
 * null or empty.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ByteSourceReader(private val provider: ByteSourceProvider) : () -> List<Int> {

    override fun invoke(): List<Int> {
                return readValues()
            }

    /**
     * Byte -1 (0xFF) maps to 255.
     */
    fun readValues(): List<Int> {
        val payload = provider.byteSourceOf().payload() ?: throw NullDataException()
        if (payload.isEmpty()) throw EmptyDataException()
        // Bytes as unsigned values
        return payload.map { it.toInt() and 0xFF }
    }
}
