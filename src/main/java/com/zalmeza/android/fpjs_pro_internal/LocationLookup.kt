/*
 * Looks up a Location for a LocationProvider and wraps it as a LocationResult, running as a
 * function over a SafeWithTimeoutProContext. invoke delegates to locate, which sends the provider
 * through ReflectiveCaller.dispatch and hands the possibly null location to
 * LocationProvider.toLocationResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationLookup(
    private val owner: LocationProvider,
    private val guard: Int
) : (SafeWithTimeoutProContext) -> LocationResult {

    companion object {
        /**
         * These counters live in the companion, so every instance shares them and each call
         * updates them.
         */
        private var invokeSlot = 1
        private var invokeCounter = 0
    }

    override fun invoke(context: SafeWithTimeoutProContext): LocationResult {
        invokeSlot = (invokeCounter + 37) % 128
        val result = locate(context)
        invokeCounter = (invokeSlot + 7) % 128
        return result
    }

    fun locate(context: SafeWithTimeoutProContext): LocationResult {
        invokeCounter = (invokeSlot + 53) % 128
        val args = arrayOf<Any?>(LocationProvider.toArgument(owner))
        // Keys are drawn in this order, so the fourth key taken is passed first and the first key
        // is passed last. Reordering these calls changes which key lands in each position.
        val firstKey = DispatchKeys.next()
        val secondKey = DispatchKeys.next()
        val thirdKey = DispatchKeys.next()
        val location = ReflectiveCaller.dispatch(
            DispatchKeys.next(),
            args,
            -1923360478,
            secondKey,
            1923360479,
            thirdKey,
            firstKey
        ) as Location?
        context.checkInterruption()
        val result = LocationProvider.toLocationResult(owner, location, Settings.STRINGS.value(), guard)
        invokeCounter = (invokeSlot + 43) % 128
        return result
    }
}
