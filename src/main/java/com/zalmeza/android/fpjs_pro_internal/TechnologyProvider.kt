/*
 * Reads the battery technology string from the "technology" extra of an Intent returned by
 * BatteryInfoProvider.dispatch. invoke returns it as Any?, and a null Intent or a missing extra
 * raises IllegalStateException. The companion also keeps a sampled heap-size cache: totalMemory
 * counts its calls and re-reads Runtime.totalMemory only periodically, otherwise returning the
 * cached value. getVar and length are shared counters advanced around each step.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent

internal class TechnologyProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var getVar = 0
        private var length: Int = 1

        /**
         * Last Runtime.totalMemory() result in bytes, narrowed to Int with toInt. It stays 0 until
         * the first totalMemory call.
         */
        @JvmField
        var cachedTotalMemory: Int = 0

        @JvmField
        var memorySampleCount = 0

        // Refreshes the cached total memory once every 6582780 calls
        @JvmStatic
        fun totalMemory(): Int {
            val count: Int = memorySampleCount
            // The remainder comes from the count before it is incremented. So count 0 refreshes,
            // counts 1 to 6582779 reuse the cache, and count 6582780 refreshes again.
            val remainder: Int = count % 6582780
            memorySampleCount = count + 1
            if (remainder != 0) {
                return cachedTotalMemory
            }
            cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            return cachedTotalMemory
        }
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val current: Int = length
        val step = (current and 35) + (current or 35)
        getVar = step % 128
        if (step % 2 != 0) {
            getTechnology()
            throw NullPointerException()
        }
        return getTechnology()
    }

    fun getTechnology(): String {
        val zero = 2 % 2
        val current: Int = length
        // (a and b) + (a or b) equals a + b, so length 1 gives 1 + 3 = 4 and getVar becomes 4.
        val step = (current and 3) + (current or 3)
        getVar = step % 128
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val intent = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -729801534, salt1, 729801541,
            salt2, CallSalt.next(), salt3
        ) as Intent?
        val technology: String?
        if (intent != null) {
            val before = length
            val next = (before xor 17) + ((before and 17) shl 1)
            getVar = next % 128
            technology = intent.getStringExtra("technology")
            val after = length
            val last = (after and 105) + (after or 105)
            getVar = last % 128
        } else {
            val before = getVar
            val next = (before xor 69) + ((before and 69) shl 1)
            length = next % 128
            technology = null
        }
        // getStringExtra returns null for a missing key, so an absent extra and a null Intent both
        // end in the same exception. Unlike the integer readers, this one has no numeric sentinel.
        if (technology == null) {
            throw IllegalStateException("Technology unavailable")
        }
        val before = getVar
        val next = (before xor 103) + ((before and 103) shl 1)
        length = next % 128
        return technology
    }
}
