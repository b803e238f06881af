/*
 * Reads the cached last fix of one named provider through the probe's location manager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LastKnownLocationFetcher(
    private val probe: LocationProbe,
    private val providerName: String,
) {

    fun getLastKnownLocation(context: SafeWithTimeoutProContext): Location? {
        // Null when that provider has no fix yet.
        return probe.locationManager.getLastKnownLocation(providerName)
    }
}
