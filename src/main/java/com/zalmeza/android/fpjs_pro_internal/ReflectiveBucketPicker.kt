/*
 * Maps a seed string to an integer inside a given range by hashing it, with the calculation run
 * through a runner method resolved by reflection. Any failure of that run, including one caused by
 * an empty range, falls back to the range's first value. Equal seeds and ranges therefore map to
 * equal buckets as long as the digest algorithm stays the same.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.security.MessageDigest
import kotlin.ranges.IntRange

object ReflectiveBucketPicker {
    fun pickBucket(band: IntRange, seed: String): Int {
        val block: () -> Int = { calculateBucket(band, seed) }
        // The runner is resolved by reflection and called with its first argument left at its default
        val result: Outcome<Int, Throwable> = try {
            val method = (MethodCache.cached(540638496) ?: MethodCache.resolve(
                50 - TextUtils.lastIndexOf("", '0'),
                (49849 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                TextUtils.indexOf("", "") + 224,
                1941040469,
                false,
                "component5",
                arrayOf(Long::class.javaPrimitiveType, Function0::class.java, Int::class.javaPrimitiveType, Any::class.java)
            )) as Method
            @Suppress("UNCHECKED_CAST")
            method.invoke(null, 0L, block, 1, null) as Outcome<Int, Throwable>
        } catch (e: Throwable) {
            // Rethrowing the cause undoes the InvocationTargetException wrapping that reflection
            // adds, so the caller sees the original error.
            throw e.cause ?: e
        }
        return result.getOrDefault(band.first)
    }

    private fun calculateBucket(band: IntRange, seed: String): Int {
        return when {
            band.isEmpty() -> throw IllegalArgumentException("Failed requirement.")
            else -> {
                val digest = MessageDigest.getInstance(LabelTags.HashAlgorithm.getAlgorithm())
                val bytes: ByteArray = digest.digest(seed.toByteArray(Charsets.UTF_8))
                // The digest bytes are summed as signed values, so the sum can be negative;
                // floorMod still gives a value from 0 to size-1. Example: the band 3..7 has size
                // 5, and a sum of -7 gives floorMod 3, so the bucket is 6.
                val sum = bytes.sum()
                return Math.floorMod(sum, if (band.isEmpty()) 0 else band.last - band.first + 1) + band.first
            }
        }
    }
}
