/*
 * Pairs two Long values in a data class whose toString is blank. Its companion holds shared state
 * that hands out a random seed, redrawn on the first call and then every 5964594 calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal data class TimeSource(val first: Long, val secondValue: Long) {

    override fun toString(): String = ""

    companion object {
        var counter: Int = 0
        var seed = 0

        fun empty(): TimeSource = TimeSource(
            0,
            0
        )

        fun nextSeed(): Int {

            // a new seed is drawn once every 5964594 calls
            val shouldReseed = counter % 5964594 == 0
            counter++
            if (!shouldReseed) return seed
            val random = Random()

            seed = random.nextInt()
            return seed
        }

    }
}
