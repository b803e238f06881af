/*
 * Reads the instantaneous battery current. getCurrentNow fetches a BatteryManager via
 * BatteryInfoProvider.dispatch and queries integer property 2, BATTERY_PROPERTY_CURRENT_NOW in
 * android.os.BatteryManager. invoke returns the value as Any?, and a null manager or an
 * Int.MIN_VALUE reading raises IllegalStateException. The counters value and get are shared by all
 * instances and rewritten around each step.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager

internal class CurrentNowProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var value: Int = 0
        private var get = 1
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val current: Int = value
        val step = ((current or 117) shl 1) - (current xor 117)
        get = step % 128
        val currentNow = getCurrentNow()
        val last: Int = value
        val next = (last xor 11) + ((last and 11) shl 1)
        get = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return currentNow
    }

    fun getCurrentNow(): Int {
        val zero = 2 % 2
        val current: Int = value
        // This is value + 21 written as xor plus shifted and, so value 0 gives 21.
        val step = (current xor 21) + ((current and 21) shl 1)
        get = step % 128
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val batteryManager: BatteryManager? = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -842398260, salt1, 842398266,
            salt2, CallSalt.next(), salt3
        ) as BatteryManager?
        val currentNow: Int
        if (batteryManager != null) {
            val before: Int = value
            val next = (before and 71) + (before or 71)
            get = next % 128
            currentNow = batteryManager.getIntProperty(2)
            val after: Int = get + 61
            value = after % 128
        } else {
            currentNow = Int.MIN_VALUE
        }
        // Int.MIN_VALUE covers both a null manager and getIntProperty reporting an unsupported
        // property.
        if (currentNow != Int.MIN_VALUE) {
            // Only the counters change here. For example, get 10 gives value (10 + 113) % 128 =
            // 123 and then get (123 + 15) % 128 = 10.
            val next: Int = get + 113
            val reduced = next % 128
            value = reduced
            val last = reduced + 15
            get = last % 128
            return currentNow
        }
        val before: Int = value
        val next = ((before or 43) shl 1) - (before xor 43)
        get = next % 128
        throw IllegalStateException("Current now unavailable")
    }
}
