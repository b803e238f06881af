/*
 * Reads the "temperature" int extra from an Intent returned by BatteryInfoProvider.dispatch and
 * gives it back from invoke as Any?. Before reading, invoke derives one sum from GuardSeed.value()
 * and another from System.identityHashCode(this) and compares them. When the seed-side sum is not
 * greater, invoke calls getTemperature and then throws NullPointerException, so a value is
 * returned only when the seed-side sum is larger. getTemperature raises IllegalStateException when
 * the Intent is null or the extra is negative or absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent

internal class TemperatureProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        /**
         * Shared by all instances. Each write is a non-negative sum reduced modulo 128, so both
         * counters remain within 0..127.
         */
        private var getVar = 1
        private var currentTimeMillis = 0
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        // Guard comparing a seeded value with this instance's identity hash
        val seed = GuardSeed.value()
        val invertedSeed = seed.inv()
        // All arithmetic here is 32-bit Int and wraps on overflow, so the products by 859 and 519
        // are taken modulo 2^32. The outcome depends on exact bit patterns, not magnitudes.
        val seedPartA = -224580133 - (((0x76257e95 xor seed) or (0x76257e95 and seed)) * -859).inv() -
                ((((seed and 0xaddb816f.toInt()) or (0xaddb816f.toInt() xor seed)).inv() or
                        ((0x76257e95 and invertedSeed) or (invertedSeed xor 0x76257e95)).inv()) * 859).inv() - 1
        val seedMask = ((0xad118047.toInt() and invertedSeed) or (0xad118047.toInt() xor invertedSeed)).inv()
        val seedPartB = -(-(((seedMask and 0xca0128) or (seedMask xor 0xca0128)) * 859))
        // The identity hash of this instance means two provider objects seeing the same seed can
        // reach different outcomes in the comparison below.
        val identityHashCode = System.identityHashCode(this)
        val invertedHash = identityHashCode.inv()
        val hashProduct = ((0x5886edd0 or invertedHash).inv() or 0xfae57a97.toInt()) * 519
        val hashSum = (0x74af275c and hashProduct) + (hashProduct or 0x74af275c)
        val hashMix = invertedHash or 0x5886edd0
        val hashMaskA = ((hashMix and 0xfae57a97.toInt()) or (hashMix xor 0xfae57a97.toInt())).inv()
        val hashMaskB =
            ((0x28540.inv() and identityHashCode) or (0xfffd7abf.toInt() xor identityHashCode)).inv()
        val hashTerm = ((hashMaskA and hashMaskB) or (hashMaskA xor hashMaskB)) * -519
        val hashPartA = (hashSum and hashTerm) + (hashTerm or hashSum)
        val hashMaskC =
            ((identityHashCode and 0xfae57a97.toInt()) or (0xfae57a97.toInt() xor identityHashCode)).inv()
        val hashPartB = -(-(((hashMaskC and 0xa779122f.toInt()) or (0xa779122f.toInt() xor hashMaskC)) * 519))
        // Both sides use (a xor b) + ((a and b) shl 1), which equals a + b under wrapping. The
        // test is therefore seedPartA + seedPartB <= hashPartA + hashPartB, compared as signed
        // Ints.
        if ((seedPartA xor seedPartB) + ((seedPartB and seedPartA) shl 1) <=
            (hashPartA xor hashPartB) + ((hashPartB and hashPartA) shl 1)
        ) {
            getTemperature()
            throw NullPointerException()
        }
        val temperature = getTemperature()
        val current = getVar
        // This equals getVar + 99: getVar 5 gives 206 - 102 = 104, which is stored in
        // currentTimeMillis.
        val next = ((current or 99) shl 1) - (current xor 99)
        currentTimeMillis = next % 128
        return temperature
    }

    fun getTemperature(): Int {
        val zero = 2 % 2
        val current = currentTimeMillis
        val step = (current and 55) + (current or 55)
        getVar = step % 128
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val intent = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -729801534,
            salt1, 729801541,
            salt2, CallSalt.next(), salt3
        ) as Intent?
        var intExtra = -1
        if (intent != null) {
            val before = currentTimeMillis
            val next = (before and 51) + (before or 51)
            getVar = next % 128
            intExtra = intent.getIntExtra("temperature", -1)
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        } else {
            val next = getVar + 7
            currentTimeMillis = next % 128
        }
        // A negative value covers a null Intent, an absent extra (default -1) and any negative
        // reading. Zero passes this check.
        if (intExtra < 0) {
            throw IllegalStateException("Temperature unavailable")
        }
        val before = currentTimeMillis
        // This equals currentTimeMillis + 11. getVar is overwritten again right after with
        // (currentTimeMillis + 49) % 128.
        val next = ((before or 11) shl 1) - (before xor 11)
        getVar = next % 128
        val last = currentTimeMillis + 49
        getVar = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
        return intExtra
    }
}
