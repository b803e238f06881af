/*
 * Supplies an Int from the owner's native signals, failing with NativeLibraryUnavailableException
 * when NativeSignals reports the library unavailable.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SelinuxStatusFunction(
    private val owner: DeviceSignalsCollector,
) : () -> Int {
    override fun invoke(): Int {
        val nativeSignals = owner.nativeSignals
        if (!NativeSignals.isAvailable()) {
            throw NativeLibraryUnavailableException()
        }
        // A null value throws IllegalStateException with this message.
        val status = checkNotNull(nativeSignals.component13()) { "SELinux status unavailable" }
        return status.toInt()
    }
}
