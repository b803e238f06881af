/*
 * Converts an Outcome holding a list of integers into an ApiResponse under one fixed tag. A
 * success passes the list through. A failure becomes an error kind, chosen by testing the
 * throwable and its direct cause against several exception types, one of them found by a class
 * name decoded from a byte table.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ListResultMapper {
    /**
     * Stays null until initEncodedData runs from the init block, which comes before tag.
     */
    private var encodedData: ByteArray? = null

    private var stringTableOffset: Int = 0

    init {
        initEncodedData()
    }

    private val tag = LabelTags.ScrollStateHolder8.getStateIndex()

    fun toListResult(result: Outcome<List<Int>, Throwable>): ApiResponse<List<Int>> {
        return when (result) {
            is SuccessOutcome -> {
                ApiResponse.Success(tag, result.value)
            }

            is Err -> {
                val errorKind = when {
                    // DeviceException is tested first, so it yields CancelledKind even if a later
                    // check would also match.
                    result.error is DeviceException || result.error.cause is DeviceException -> ErrorCode.ErrorKind.CancelledKind
                    else -> {
                        // The same decoded name is loaded twice, once for the error and once for
                        // its cause.
                        val data = encodedData!!
                        when {
                            Class.forName(unpackString(data[26], data[26].toInt(), data[26].toShort())).isInstance(
                                result.error
                            ) || Class.forName(unpackString(data[26], data[26].toInt(), data[26].toShort())).isInstance(result.error.cause) -> {
                                ErrorCode.ErrorKind.BlockedKind
                            }
                            // A NullDataException maps to FailedKind only when the earlier checks
                            // did not match, and everything else is UnknownKind.
                            result.error is NullDataException || result.error.cause is NullDataException -> ErrorCode.ErrorKind.FailedKind
                            else -> ErrorCode.ErrorKind.UnknownKind
                        }
                    }
                }

                ApiResponse.Failure(tag, null, errorKind)
            }
        }
    }

    // Fills the byte table that the class name decoder reads from
    internal fun initEncodedData() {
        encodedData = byteArrayOf()

        stringTableOffset = 198
    }

    // Decodes a class name from the byte table, each byte adding to a running value
    private fun unpackString(first: Byte, second: Int, third: Short): String {
        // All three arguments carry the same byte. It sets the output length to 46 minus four
        // times its value, so a byte of 2 gives 38 characters.
        val lengthShift = first * 4
        val data = encodedData
        var index = 3 - second * 3
        var value = 99 - third * 4
        val chars = ByteArray(46 - lengthShift)
        val last = 45 - lengthShift
        var position = 0
        if (data == null) {
            value = index + last - 6
        }
        while (true) {
            index++
            chars[position] = value.toByte()
            val next = position + 1
            // The loop stops after writing position last, so the string has last + 1 characters.
            if (position == last) {
                return String(chars, Charsets.ISO_8859_1)
            }
            value = value + data!![index] - 6
            position = next
        }
    }

}
