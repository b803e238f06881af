/*
 * Looks up the system BatteryManager for a given context. invoke delegates to getBatteryManager,
 * which gets a Context from BatteryInfoProvider.dispatch (using the wrapped provider and fresh
 * CallSalt values) and asks it for the battery service. Two counters in the companion object are
 * shared by every instance and advanced on each call, and their parity picks between the normal
 * path and a branch that throws. A service that is not a BatteryManager, including null, yields
 * null rather than a failed cast.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.BatteryManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class BatteryManagerProvider(private val provider: BatteryInfoProvider) :
    (SafeWithTimeoutProContext) -> BatteryManager? {
    companion object {
        /**
         * Shared by all instances. Each write reduces a non-negative sum modulo 128, so both
         * counters stay within 0..127.
         */
        private var hashCode = 1
        private var length: Int = 0
    }

    override fun invoke(input: SafeWithTimeoutProContext): BatteryManager? {
        val zero = 2 % 2
        val step = length + 1
        hashCode = step % 128
        if (step % 2 == 0) {
            getBatteryManager(input)
            throw NullPointerException()
        }
        return getBatteryManager(input)
    }

    /**
     * Dispatch arguments are built fresh on every call, and four CallSalt.next() values are
     * consumed in order: salt1, salt2, salt3, then the inline one during argument evaluation.
     */
    fun getBatteryManager(input: SafeWithTimeoutProContext): BatteryManager? {
        val zero = 2 % 2
        val step = length + 73
        hashCode = step % 128
        if (step % 2 == 0) {
            val salt1 = CallSalt.next()
            val salt2 = CallSalt.next()
            val salt3 = CallSalt.next()
            val context = BatteryInfoProvider.dispatch(
                arrayOf<Any>(provider), -1349691022, salt1, 1349691022,
                salt2, CallSalt.next(), salt3
            ) as Context
            context.getSystemService(Context.BATTERY_SERVICE)
            throw ArithmeticException("/ by zero")
        }
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val context2 = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider),
            -1349691022,
            salt1,
            1349691022,
            salt2,
            CallSalt.next(),
            salt3
        ) as Context
        val systemService = context2.getSystemService(Context.BATTERY_SERVICE)
        if (systemService is BatteryManager) {
            val current = length
            // ((a or b) shl 1) - (a xor b) equals a + b, so length 0 gives 105 and hashCode
            // becomes 105. The form (a and b) + (a or b) below is the same sum.
            val next = ((current or 105) shl 1) - (current xor 105)
            hashCode = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return systemService
        }
        val current = hashCode
        val next = (current and 107) + (current or 107)
        length = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return null
    }
}
