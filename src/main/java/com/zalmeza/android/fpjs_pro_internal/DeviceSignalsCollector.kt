/*
 * Holds one NativeSignals instance, exposed as nativeSignals.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DeviceSignalsCollector(val nativeSignals: NativeSignals)
