/*
 * Reads the battery health code from the "health" int extra of an Intent returned by
 * BatteryInfoProvider.dispatch, and invoke hands it back as Any?. A negative or absent value,
 * including the case of a null Intent, ends in IllegalStateException. The companion also holds a
 * sampled CPU-time cache: cpuTime counts its calls and re-reads Process.getElapsedCpuTime only on
 * periodic calls, otherwise returning the cached value. All companion fields are shared across
 * instances, and length and get are advanced around each step, with parity deciding which branches
 * throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.os.Process

internal class HealthProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var length: Int = 0
        private var get = 1

        /**
         * Call count for cpuTime. Its value modulo 8292720 decides whether the cache is refreshed.
         */
        @JvmField
        var cpuTimeSampleCount = 0

        /**
         * Last elapsed CPU time in milliseconds, narrowed to Int with toInt. It stays 0 until the
         * first cpuTime call.
         */
        @JvmField
        var cachedCpuTime = 0

        // Refreshes the cached elapsed CPU time once every 8292720 calls
        @JvmStatic
        fun cpuTime(): Int {
            val count: Int = cpuTimeSampleCount
            // The remainder comes from the count before it is incremented. So the first call
            // (count 0) refreshes, calls 1 to 8292719 reuse the cache, and the call with count
            // 8292720 refreshes again.
            val remainder: Int = count % 8292720
            cpuTimeSampleCount = count + 1
            if (remainder != 0) {
                return cachedCpuTime
            }
            cachedCpuTime = Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val step: Int = length + 91
        get = step % 128
        val health = getHealth()
        val current: Int = length
        val next = (current xor 47) + ((current and 47) shl 1)
        get = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return health
    }

    fun getHealth(): Int {
        val zero = 2 % 2
        val current = get
        val step = (current and 89) + (current or 89)
        length = step % 128
        // -1 marks a value that was not read. It survives when the Intent is null, and getIntExtra
        // also falls back to -1 for a missing extra, so both cases reach the check below as
        // negative.
        var healthValue = -1
        if (step % 2 != 0) {
            val salt1 = CallSalt.next()
            val salt2 = CallSalt.next()
            val salt3 = CallSalt.next()
            BatteryInfoProvider.dispatch(
                arrayOf<Any>(provider),
                -729801534,
                salt1,
                729801541,
                salt2,
                CallSalt.next(),
                salt3
            ) as Intent?
            throw ArithmeticException("/ by zero")
        }
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val intent: Intent? = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider),
            -729801534,
            salt1,
            729801541,
            salt2,
            CallSalt.next(),
            salt3
        ) as Intent?
        if (intent != null) {
            val before = length
            val next = (before and 83) + (before or 83)
            get = next % 128
            healthValue = intent.getIntExtra("health", -1)
        }
        // Zero counts as a valid reading; only negative values mean unavailable.
        if (healthValue >= 0) {
            val next = length + 31
            get = next % 128
            val last = get + 57
            length = last % 128
            if (last % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return healthValue
        }
        val before = get
        val next = ((before or 79) shl 1) - (before xor 79)
        length = next % 128
        throw IllegalStateException("Health unavailable")
    }
}
