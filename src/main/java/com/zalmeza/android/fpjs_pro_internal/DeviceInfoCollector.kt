/*
 * Pairs a NativeSignals provider with an app context; deviceId runs DeviceIdSupplier on this
 * collector through catchingOutcome.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class DeviceInfoCollector(internal val infoProvider: NativeSignals, internal val appContext: Context) {
    fun deviceId(): Outcome<String, Throwable> = catchingOutcome(block = DeviceIdSupplier(this))

}
