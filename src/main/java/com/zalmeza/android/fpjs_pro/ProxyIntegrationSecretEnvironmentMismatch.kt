/*
 * Error with a request ID and description but no cause; its companion keeps a call counter and a
 * cached uptime in milliseconds, truncated to Int by toInt.
 */
package com.zalmeza.android.fpjs_pro

import android.os.SystemClock

class ProxyIntegrationSecretEnvironmentMismatch(
    requestId: String,
    errorDescription: String
) : Error(
    requestId = requestId,
    description = errorDescription,
    cause = null
) {
    companion object {
        @JvmField
        var cachedUptime: Int = 0

        @JvmField
        var callCount: Int = 0

        // Refreshes the cached uptime only once every 5214543 calls
        @JvmStatic
        fun currentUptime(): Int {
            // Call 0 reads the clock, calls 1 to 5214542 return that cached value, and call
            // 5214543 reads the clock again.
            val count = callCount
            val remainder = count % 5214543
            callCount = count + 1
            if (remainder != 0) {
                return cachedUptime
            }
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }
}
