/*
 * Measures a location fix's age in milliseconds on the boot-relative elapsed realtime clock.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.SystemClock
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

class ElapsedTimeProbe(
    private val locationData: Location,
) {

    fun getElapsedTimeFromReceiveDataMs(context: SafeWithTimeoutProContext): Long {
        // Nanosecond difference, truncated by integer division: 2_500_000 ns gives 2 ms.
        return (SystemClock.elapsedRealtimeNanos() - locationData.elapsedRealtimeNanos) / 1_000_000
    }
}
