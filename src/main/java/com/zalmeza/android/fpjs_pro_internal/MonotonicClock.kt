/*
 * Supplies a throttled uptime value from shared companion state and defines four data-free state
 * singletons.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

internal sealed class MonotonicClock {

    companion object {
        @JvmField
        var cachedUptime: Int = 0

        @JvmField
        var counter: Int = 0

        // Re-reads the uptime only once every 6162983 calls and returns the cached value otherwise.
        @JvmStatic
        fun uptime(): Int =
            if ((counter++) % 6162983 == 0) {
                cachedUptime = SystemClock.uptimeMillis().toInt()
                cachedUptime
            } else {
                cachedUptime
            }
    }

    object RunningState : MonotonicClock()

    object PausedState : MonotonicClock()

    object StoppedState : MonotonicClock()

    object IdleState : MonotonicClock()
}
