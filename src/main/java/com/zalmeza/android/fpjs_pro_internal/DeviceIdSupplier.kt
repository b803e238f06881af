/*
 * Wraps the device ID lookup as a no-argument function that throws DeviceException unless
 * NativeSignals reports it is available, and otherwise asks the collector's provider using the
 * collector's app context.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DeviceIdSupplier(private val collector: DeviceInfoCollector) : () -> String {
    override fun invoke(): String {
        if (!NativeSignals.isAvailable())
            throw DeviceException()
        // A null result from the provider throws a NullPointerException here.
        return collector.infoProvider.component9(collector.appContext)!!
    }

    companion object {
        @JvmField
        var cached: Int = 0;
        @JvmField
        var counter: Int = 0;

        // Refreshes the cached free-memory value only once every 7552834 calls.
        @JvmStatic
        fun memorySeed(): Int {
            // Because counter starts at 0, the first call always reads free memory.
            return if (counter++ % 7552834 == 0) {
                val memory = Runtime.getRuntime().freeMemory()
                cached = memory.toInt()
                cached
            } else cached
        }
    }
}
