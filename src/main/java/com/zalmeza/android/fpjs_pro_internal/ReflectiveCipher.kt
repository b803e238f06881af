/*
 * Maps phone types to small integer codes and holds helpers that turn stored inputs back into text
 * and method names. decode runs each input element through an alphabet and a shift, both obtained
 * by invoking methods found through DecoderMethods, and writes the string into a caller's one-slot
 * array. putPackedLong calls decode three times for names, then boxes a packed long and puts it
 * into a map taken from MapProvider. decodeName builds the names handed to DecoderMethods.load
 * from running sums over nameBytes. All of these share the object's mutable fields, set during
 * object initialization.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method

object ReflectiveCipher {

    /**
     * Holds the step values that decodeName sums; it is also read at index 1 to seed each
     * DecoderMethods lookup name.
     */
    private var nameBytes: ByteArray? = null
    private var nameSeed = 0

    /**
     * Kotlin runs this between the initializers above and below, so nameBytes and nameSeed keep
     * initTables' values rather than null and 0.
     */
    init {
        initTables()
    }

    private var alphabet: CharArray? = charArrayOf()
    /**
     * Passed through a loaded method to get the shift subtracted from every decoded character.
     */
    private var keyOffset = -1538312681
    private var decodeFromChars = true
    /**
     * While both flags stay true, decode always takes the byte branch, so the bytes argument must
     * be non-null.
     */
    private var decodeFromBytes = true

    @JvmStatic
    internal fun statusCode(phoneType: PhoneType): Int {
        return codeOf(phoneType)
    }

    /**
     * This when has no else branch, so adding a PhoneType constant requires a code here or the
     * file stops compiling.
     */
    private fun codeOf(phoneType: PhoneType): Int =
        when (phoneType) {
            PhoneType.None -> 0
            PhoneType.Gsm -> 1
            PhoneType.Cdma -> 2
            PhoneType.Sip -> 3
        }

    // Decodes one of the three inputs (read back to front) through the alphabet and stores the text in out[0].
    private fun decode(offset: Int, codes: IntArray?, chars: String?, bytes: String?, out: Array<Any?>) {
        // Latin-1 keeps one byte per char, so characters 0x80 to 0xFF become negative bytes, which
        // the offset later moves into table range.
        val byteInput = bytes?.toByteArray(Charsets.ISO_8859_1)
        val charInput = chars?.toCharArray()
        val state = DecodeState()
        var table = alphabet
        // Every alphabet character is replaced by the invoked method's result before any lookup,
        // and the decode loops index only this mapped copy.
        if (table != null) {
            val length = table.size
            val mapped = CharArray(length)
            var index = 0
            while (index < length) {
                val source = table[index]
                val mappedChar = try {
                    // On a null from the cache, the method is loaded from the given arguments and
                    // a name built by decodeName.
                    val method = DecoderMethods.cached(-2145344061) ?: run {
                        val seed = (nameBytes!![1] + 1).toByte()
                        DecoderMethods.load(
                            View.combineMeasuredStates(0, 0).toChar(),
                            1989 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            TextUtils.lastIndexOf("", '0') + 53,
                            -722426243, false, decodeName(seed, seed.toInt(), (seed + 2).toByte().toInt()),
                            arrayOf<Class<*>>(java.lang.Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (e: Throwable) {
                    // Unwraps the InvocationTargetException from reflection, so callers see the
                    // invoked method's own exception.
                    throw e.cause ?: e
                }
                mapped[index] = mappedChar
                index++
            }
            table = mapped
        }
        // The shift is computed once per call and applied to every character of the result.
        val shift = try {
            val method = DecoderMethods.cached(-995828692) ?: run {
                val complexToFloat = TypedValue.complexToFloat(0)
                val seed = (nameBytes!![1] + 1).toByte()
                DecoderMethods.load(
                    (24969 - Drawable.resolveOpacity(0, 0)).toChar(),
                    776 - Color.alpha(0),
                    52 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    -1871388782, false, decodeName(seed, seed.toInt(), (seed + 3).toByte().toInt()),
                    arrayOf<Class<*>>(java.lang.Integer.TYPE)
                )
            }
            (method as Method).invoke(null, keyOffset) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        if (decodeFromBytes) {
            state.length = byteInput!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Reads the input from the end, so result[0] comes from the last byte. Example:
                // with offset 128, the byte -128 gives table index 0, and that table character's
                // code minus shift becomes the output character.
                result[state.index] =
                    (table!![byteInput[state.length - 1 - state.index] + offset].code - shift).toChar()
                // The loop has no increment of its own; it depends on this invoked method, which
                // is given state twice, to advance state.index.
                try {
                    val method = DecoderMethods.cached(1783388090) ?: run {
                        val seed = (nameBytes!![1] + 1).toByte()
                        DecoderMethods.load(
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 2835).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 1474,
                            KeyEvent.normalizeMetaState(0) + 52,
                            1050432516, false, decodeName(seed, seed.toInt(), seed.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
            return
        }
        if (decodeFromChars) {
            state.length = charInput!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] =
                    (table!![charInput[state.length - 1 - state.index].code - offset].code - shift).toChar()
                try {
                    val method = DecoderMethods.cached(1783388090) ?: run {
                        val seed = (nameBytes!![1] + 1).toByte()
                        DecoderMethods.load(
                            (TextUtils.indexOf("", "", 0) + 2834).toChar(),
                            Color.red(0) + 1474,
                            52 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            1050432516, false, decodeName(seed, seed.toInt(), seed.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
            return
        }
        // Reached only when both flags are false, and unlike the branches above, this loop
        // advances the index itself.
        state.length = codes!!.size
        val result = CharArray(state.length)
        state.index = 0
        while (state.index < state.length) {
            result[state.index] = (table!![codes[state.length - 1 - state.index] - offset].code - shift).toChar()
            state.index++
        }
        out[0] = String(result)
    }

    // Packs two longs into one and stores it in the shared map under a decoded key.
    private fun putPackedLong(low: Long, high: Long) {
        // Example: low 5 and high 1 give 0x100000005. The upper 32 bits of low are not masked, so
        // a negative low flips the bits of high's half.
        val packed = low xor (high shl 32)
        FieldHolder::class.java.getField("setPivotYN16904").get(null)
        val boxed = try {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // compareTo yields 1 for a positive CPU time, which gives offset 127; a CPU time of
            // zero gives 128.
            val nameOffset = 128 - elapsedCpuTime.compareTo(0L)
            val name = arrayOfNulls<Any>(1)
            decode(nameOffset, null, null, "", name)
            // invoke is given a null receiver, so the decoded name must match a public static Long
            // method that takes one long.
            val method = Long::class.javaObjectType.getMethod(name[0] as String, java.lang.Long.TYPE)
            method.isAccessible = true
            method.invoke(null, packed)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val instance = MapProvider::class.java.getField("INSTANCE").get(null)
        val map = try {
            val method = MapProvider::class.java.getMethod("")
            method.isAccessible = true
            method.invoke(instance)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Any pid below 4194304 shifts to 0, so the offset is 127.
        val keyNameOffset = 127 - (Process.myPid() shr 22)
        val keyName = arrayOfNulls<Any>(1)
        decode(keyNameOffset, null, null, "", keyName)
        val key = keyName[0] as String
        try {
            // A timeout under 65536 shifts to 0, which gives offset 127, the same as the key name.
            val putOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
            val putName = arrayOfNulls<Any>(1)
            decode(putOffset, null, null, "", putName)
            val method = Map::class.java.getMethod(putName[0] as String, Any::class.java, Any::class.java)
            method.isAccessible = true
            // Stores the boxed result of the earlier call, not the raw packed long.
            method.invoke(map, key, boxed)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    // Builds a method name from the running sums of the name bytes.
    private fun decodeName(seed: Byte, halfLength: Int, start: Int): String {
        // The output has last + 1 bytes, so halfLength 1 builds a three-character name.
        val last = halfLength * 2
        val source = nameBytes
        // Example: seed 1, halfLength 1 and start 3 begin at position 1 with value 105, then add
        // nameBytes[1] and nameBytes[2] to get the next two bytes.
        var position = 4 - seed * 3
        var value = start + 102
        val result = ByteArray(last + 1)
        var index = -1
        if (source == null) {
            val previous = position
            position++
            value = last + previous
        }
        while (true) {
            index++
            result[index] = value.toByte()
            if (index == last) {
                // The String constructor with hibyte 0 turns each byte b into the char (b and
                // 0xFF), so every name character falls in 0 to 255.
                return java.lang.String(result, 0).toString()
            }
            val step = source!![position]
            position++
            value += step
        }
    }

    private fun initTables() {
        nameBytes = byteArrayOf()
        nameSeed = 163
    }
}
