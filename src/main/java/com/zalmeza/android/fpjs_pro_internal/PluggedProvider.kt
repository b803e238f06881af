/*
 * Reports the "plugged" int extra of an Intent obtained through BatteryInfoProvider.dispatch,
 * which invoke returns as Any?. getPlugged starts from -1 and keeps it when the Intent is null or
 * lacks the extra; any negative result raises IllegalStateException. The companion counters
 * hashCode and length are shared by every instance and updated between steps, and their parity
 * also steers branches that throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent

internal class PluggedProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var hashCode = 1
        private var length: Int = 0
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val current = length
        val step = (current and 49) + (current or 49)
        hashCode = step % 128
        val plugged = getPlugged()
        val last = length
        val next = (last xor 99) + ((last and 99) shl 1)
        hashCode = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return plugged
    }

    fun getPlugged(): Int {
        val zero = 2 % 2
        val step = hashCode + 41
        length = step % 128
        // -1 marks a value that was not read. A reading of 0 is valid and passes the plugged >= 0
        // test below.
        var plugged = -1
        if (step % 2 != 0) {
            val salt1 = CallSalt.next()
            val salt2 = CallSalt.next()
            val salt3 = CallSalt.next()
            BatteryInfoProvider.dispatch(
                arrayOf<Any>(provider), -729801534, salt1, 729801541,
                salt2, CallSalt.next(), salt3
            ) as Intent?
            throw ArithmeticException("/ by zero")
        }
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val intent2 = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider),
            -729801534,
            salt1,
            729801541,
            salt2,
            CallSalt.next(),
            salt3
        ) as Intent?
        if (intent2 == null) {
            val next = length + 109
            hashCode = next % 128
        } else {
            plugged = intent2.getIntExtra("plugged", -1)
        }
        if (plugged >= 0) {
            val current = length
            // This equals length + 97, so length 2 gives 99 and hashCode becomes 99.
            val next = ((current or 97) shl 1) - (current xor 97)
            hashCode = next % 128
            if (next % 2 != 0) {
                return plugged
            }
        }
        throw IllegalStateException("Plugged source unavailable")
    }
}
