/*
 * Tracks a deadline computed once as the current time plus a timeout and reports how much of it is
 * left. Every value is nullable, so a missing timeout or clock reading makes the window report no
 * remaining time and never expire.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ElapsedTimeWindow private constructor(
    private val elapsedNow: Long?,
    private val elapsedTimeout: Long?
) {
    fun remaining(): Long? {
        // Example: a window created at 1000 with a 500 ms timeout has a deadline of 1500. At 1600
        // this returns -100, so isExpired is true. At exactly 1500 it returns 0, which is not
        // expired.
        return elapsedTimeout?.let { timeout -> getNow()?.let { timeout - it } }
    }

    fun isExpired(): Boolean {
        return remaining()?.let { it < 0  } == true
    }

    companion object {
        private fun getNow(): Long? {
            return TimeUtils.currentTime()
        }

        fun createFromNow(
            timeoutMillis: Int?
        ): ElapsedTimeWindow {
            return create(
                timeoutMillis?.toLong(),
                now = getNow()
            )
        }

        private fun create(
            timeoutMillis: Long?,
            now: Long?,
        ): ElapsedTimeWindow {
            val endTimestamp = timeoutMillis?.let { timeout -> now?.plus(timeout) }

            return ElapsedTimeWindow(
                elapsedNow = now,
                elapsedTimeout = endTimestamp
            )
        }
    }
}
