package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

public final class ElapsedTimeException extends Exception {
    public static int cachedElapsed;
    public static int callCount;

    /**
     * The message always names TelephonyManager.
     */
    public ElapsedTimeException() {
        super("TelephonyManager is null");
    }

    // Re-reads the elapsed realtime once every 6762597 calls and returns the cached value otherwise.
    public static int elapsedTime() {
        if (callCount++ % 6762597 == 0) {
            // Narrowing the milliseconds to int keeps only the low 32 bits, so the value wraps
            // after 2^31 ms, about 24.8 days of uptime.
            cachedElapsed = (int) SystemClock.elapsedRealtime();
        }
        return cachedElapsed;
    }
}
