/*
 * Computes the battery charge as a whole percentage from the "level" and "scale" int extras of
 * Intents returned by BatteryInfoProvider.dispatch. getLevel makes two separate dispatch calls,
 * reading one extra from each result. invoke returns the percentage boxed as Any?, and an unusable
 * level or scale ends in IllegalStateException. The companion counters get and value are shared by
 * all instances and advanced along the way.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent

internal class LevelProvider(private val provider: BatteryInfoProvider) : () -> Any? {
    companion object {
        private var get = 0
        private var value: Int = 1
    }

    override fun invoke(): Any? {
        val zero = 2 % 2
        val step: Int = value + 7
        get = step % 128
        if (step % 2 != 0) {
            getLevel()
            throw NullPointerException()
        }
        val level = getLevel()
        val next: Int = value + 109
        get = next % 128
        return level
    }

    fun getLevel(): Int {
        val zero = 2 % 2
        val salt1 = CallSalt.next()
        val salt2 = CallSalt.next()
        val salt3 = CallSalt.next()
        val intent = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -729801534, salt1, 729801541,
            salt2, CallSalt.next(), salt3
        ) as Intent?
        var scale = -1
        // level falls back to -1 when the Intent is null, which matches the default getIntExtra
        // uses when the extra is absent.
        val level: Int
        if (intent != null) {
            val step: Int = value + 17
            get = step % 128
            level = intent.getIntExtra("level", -1)
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        } else {
            val current: Int = get
            val next = (current xor 69) + ((current and 69) shl 1)
            value = next % 128
            level = -1
        }
        val salt4 = CallSalt.next()
        val salt5 = CallSalt.next()
        val salt6 = CallSalt.next()
        val scaleIntent = BatteryInfoProvider.dispatch(
            arrayOf<Any>(provider), -729801534, salt4, 729801541,
            salt5, CallSalt.next(), salt6
        ) as Intent?
        if (scaleIntent != null) {
            val step: Int = value + 59
            get = step % 128
            scale = scaleIntent.getIntExtra("scale", -1)
        }
        // Needs level >= 0 and scale > 0; the scale check also keeps the division below from
        // dividing by zero. Integer division truncates: level 45 with scale 50 gives 4500 / 50 =
        // 90, and level 1 with scale 3 gives 100 / 3 = 33.
        if (level >= 0) {
            val current: Int = get
            val next = (current xor 45) + ((current and 45) shl 1)
            var reduced = next % 128
            value = reduced
            if (scale > 0) {
                reduced += 87
                get = reduced % 128
                return (level * 100) / scale
            }
        }
        val current: Int = get
        val next = ((current or 39) shl 1) - (current xor 39)
        value = next % 128
        throw IllegalStateException("Level or scale unavailable")
    }
}
