/*
 * Reads a process-information string from native signals and returns it wrapped in an Outcome.
 * readProcessInfo passes getProcessInfoString as a zero-argument action to a helper method found
 * by reflection, and that helper runs the action and builds the Outcome.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class ReflectiveProcessReader(
    private val nativeSignals: NativeSignals
) {

    @Suppress("UNCHECKED_CAST")
    fun readProcessInfo(): Outcome<String, Throwable> {
        // Nothing runs here; the string is read only when the helper calls this action.
        val action: () -> String = { getProcessInfoString() }
        // The helper is resolved by reflection; a failed call rethrows its original cause.
        return try {
            // The four parameter types must match the four arguments given to invoke, with the
            // action in the Function0 slot.
            val method = HiddenMethods.cached(540638496)
                ?: HiddenMethods.resolve(
                    51 - TextUtils.getTrimmedLength(""),
                    (49849 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                    223 - MotionEvent.axisFromString(""),
                    1941040469,
                    false,
                    "component5",
                    arrayOf(
                        Long::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )
            (method as Method).invoke(null, 0L, action, 1, null) as Outcome<String, Throwable>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /**
     * Throws DeviceException before any native call when NativeSignals reports it is unavailable.
     * A null result from the native call raises a NullPointerException.
     */
    private fun getProcessInfoString(): String {
        if (!NativeSignals.isAvailable()) {
            throw DeviceException()
        }
        return nativeSignals.vD14832N6715()!!
    }
}
