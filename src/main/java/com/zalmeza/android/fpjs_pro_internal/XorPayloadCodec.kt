package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock
import kotlin.experimental.xor
import kotlin.random.Random
import kotlin.random.nextUInt

/**
 * XOR-based payload codec with a random key and frame validation.
 *
 * This codec combines:
 * - Optional encoding and compression (via [preencode] flag)
 * - A random 7-byte XOR key repeated over the payload
 * - Randomized frame structure with filler bytes
 * - Frame validation headers
 *
 * @property encoder Encoder for input data preprocessing
 * @property decoder Decoder for output data postprocessing
 * @property preencode Whether to encode and compress the payload before framing
 */
class XorPayloadCodec(
    private val encoder: ByteEncoder,
    private val decoder: ByteDecoder,
    private val preencode: Boolean,
) : ByteCipher {

    override fun decrypt(data: ByteArray): ByteArray {
        val preprocessed = if (preencode) {
            val compressed = Compression.deflate(encoder.encode(data))
            compressed
        } else {
            data
        }
        if (preprocessed == null) {
            return ByteArray(0)
        }

        // Wrap the data into a frame
        return encodeFrame(preprocessed, preencode)
    }

    override fun encrypt(data: ByteArray): ByteArray {
        // 1. Validate frame and extract metadata, extract actual payload
        val (compressed, preencoded) = if (isValidFrame(data)) {
            // Extract frame metadata
            val baseValue = data[0]
            val encryptionSchema = (data[2] subtractBytes baseValue)
            val sizeFiller = (data[3] subtractBytes baseValue)
            val payloadLen = data.size - 4 - 7 - sizeFiller

            // Extract key
            val startIdx = 4 + sizeFiller
            val key = data.copyOfRange(startIdx, startIdx + 7)

            // Extract and decrypt actual payload
            val encryptedPayload = data.copyOfRange(data.size - payloadLen, data.size)
            val decrypted = ByteArray(payloadLen) { i ->
                val payloadByte = encryptedPayload[i]
                payloadByte xor key[i % 7]
            }
            decrypted to (encryptionSchema == 10)
        } else {
            ByteArray(0) to false
        }

        if (compressed.isEmpty() || !preencoded) {
            return compressed
        }

        val result = decoder.decode(Compression.inflate(compressed, ByteArray(0))).getOrDefault(ByteArray(0))
        return result
    }

    companion object {
        var cachedElapsed: Int = 0
        var callCount: Int = 0

        // Refreshes the cached elapsed time only once every 6708448 calls.
        fun nextElapsed(): Int {
            val count = callCount % 6708448
            callCount++
            if (count != 0) {
                return cachedElapsed
            }

            cachedElapsed = SystemClock.elapsedRealtime().toInt()
            return cachedElapsed
        }

        /**
         * Encodes the payload into a frame with metadata, filler, and key.
         *
         * @param data Payload to be wrapped.
         * @param preencoded Whether the payload was encoded and compressed
         * @return The frame-wrapped data with embedded key and metadata
         *
         * Frame structure:
         * - Byte 0: Base value (random, 0-126)
         * - Byte 1: Magic signature (base + 3)
         * - Byte 2: Encoding type (base + 10 if preencoded, else base + 7)
         * - Byte 3: Filler byte count (base + count)
         * - Bytes 4 to 4 + filler_size: Random filler bytes
         * - Bytes 4+filler_size to 4+filler_size+7: 7-byte XOR key
         * - Remaining bytes: Encrypted payload
         */
        private fun encodeFrame(
            data: ByteArray,
            preencoded: Boolean,
        ): ByteArray {
            // 1. Initialize random base and random filler byte count
            val base = randomByte().toInt()
            val encodingType = if (preencoded) 0x0A else 0x07 // 10 means preencode else 7
            val sizeFillerBytesCount = randomByte().toInt() % 128

            // Create buffer for 4-byte header + filler + 7-byte key + data
            var offset = 0
            val resultBuffer = ByteArray(4 + sizeFillerBytesCount + 7 + data.size)

            // Fill header (4 bytes)
            resultBuffer[offset++] = base.toByte()
            resultBuffer[offset++] = base.toByte() addBytes 3
            resultBuffer[offset++] = base.toByte() addBytes encodingType.toByte()
            resultBuffer[offset++] = base.toByte() addBytes sizeFillerBytesCount.toByte()

            // Fill random bytes
            Random.nextBytes(sizeFillerBytesCount).forEachIndexed { i, byte ->
                resultBuffer[offset + i] = byte
            }
            offset += sizeFillerBytesCount

            // Generate random key and copy to buffer
            val key = randomKey()
            for (i in key.indices) {
                resultBuffer[offset + i] = key[i]
            }
            offset += key.size

            // 2. XOR encryption of data
            for (i in data.indices) {
                val keyIndex = i % 7
                val xorResult = data[i] xor key[keyIndex]
                resultBuffer[offset + i] = xorResult
            }

            return resultBuffer
        }

        /**
         * Validates a frame's header to verify it was created by this codec.
         *
         * @param resultBuffer The data frame to validate
         * @return True if the frame header is valid, false otherwise
         *
         * Validates:
         * - Minimum frame size (4 bytes for header)
         * - Magic signature (byte 1 == base + 3)
         * - Encoding type (byte 2 == base + 7 or base + 10)
         * - Data section length (from byte 3)
         */
        private fun isValidFrame(resultBuffer: ByteArray): Boolean {
            // Frame must be at least 4 bytes for header
            if (resultBuffer.size < 4) return false

            val base = resultBuffer[0]
            val magicSignature = resultBuffer[1] subtractBytes base
            val encodingType = resultBuffer[2] subtractBytes base
            val sizeFiller = resultBuffer[3] subtractBytes base

            // Validate frame structure
            if (magicSignature != 3) return false
            if (encodingType != 7 && encodingType != 10) return false

            // Validate data section
            if (sizeFiller + 4 + 7 > resultBuffer.size) return false

            return true
        }

        /**
         * Adds two bytes with unsigned arithmetic (wraps at 256).
         *
         * @param value2 Second operand
         * @return Sum modulo 256
         */
        private infix fun Byte.addBytes(value2: Byte): Byte =
            (this.toUByte() + value2.toUByte()).toByte()


        /**
         * Subtracts value2 from this byte with unsigned arithmetic.
         *
         * @param value2 Subtrahend
         * @return Difference as unsigned byte (0-255)
         */
        private infix fun Byte.subtractBytes(value2: Byte): Int =
            (this.toUByte() - value2.toUByte()).toUByte().toInt()

        /**
         * Generates a random 7-byte XOR key.
         *
         * @return Random key array of 7 bytes
         */
        private fun randomKey(): ByteArray {
            return Random.nextBytes(7)
        }

        /**
         * Generates a random byte in the range 0-126.
         *
         * @return Random byte
         */
        private fun randomByte(): Byte {
            return Random.nextUInt(0x7Fu).toByte()
        }
    }
}
