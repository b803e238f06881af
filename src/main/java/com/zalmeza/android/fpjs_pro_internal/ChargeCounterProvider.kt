/*
 * Reads the battery charge counter. getChargeCounter gets a BatteryManager through
 * BatteryInfoProvider.dispatch and queries integer property 1, which in android.os.BatteryManager
 * is BATTERY_PROPERTY_CHARGE_COUNTER. invoke returns that value boxed as Any?. A missing manager
 * and a reading of Int.MIN_VALUE both end in IllegalStateException. The companion counters get and
 * value are shared across instances and updated between steps, and their parity selects branches
 * that throw.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager

internal class ChargeCounterProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var get = 1
        private var value: Int = 0
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val current: Int = get
        // This is get + 123 written as ((a or b) shl 1) - (a xor b). With get 1 it is 246 - 122 =
        // 124, so value becomes 124.
        val step = ((current or 123) shl 1) - (current xor 123)
        value = step % 128
        val chargeCounter = getChargeCounter()
        val next: Int = get + 3
        value = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return chargeCounter
    }

    fun getChargeCounter(): Int {
        val zero = 2 % 2
        val current: Int = value
        val step = (current and 9) + (current or 9)
        get = step % 128
        if (step % 2 == 0) {
            val salt1 = CallSalt.next()
            val salt2 = CallSalt.next()
            val salt3 = CallSalt.next()
            BatteryInfoProvider.dispatch(
                arrayOf<Any>(provider), -842398260, salt1, 842398266,
                salt2, CallSalt.next(), salt3
            ) as BatteryManager?
            throw ArithmeticException("/ by zero")
        }
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val batteryManager: BatteryManager? = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -842398260, salt1, 842398266,
            salt2, CallSalt.next(), salt3
        ) as BatteryManager?
        val chargeCounter: Int
        if (batteryManager == null) {
            // getIntProperty itself returns Int.MIN_VALUE for an unsupported property, so a null
            // manager and an unsupported property reach the same exception.
            chargeCounter = Int.MIN_VALUE
        } else {
            chargeCounter = batteryManager.getIntProperty(1)
            val next: Int = get + 39
            value = next % 128
        }
        if (chargeCounter == Int.MIN_VALUE) {
            throw IllegalStateException("Charge counter unavailable")
        }
        val before: Int = value
        val next = ((before or 71) shl 1) - (before xor 71)
        get = next % 128
        // (a xor b) + ((a and b) shl 1) is another form of a + b. This bookkeeping after the read
        // changes only counters, never the returned chargeCounter.
        val mixed = (before xor 87) + ((before and 87) shl 1)
        get = mixed % 128
        val last: Int = get + 11
        value = last % 128
        return chargeCounter
    }
}
