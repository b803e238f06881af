/*
 * Lists provider names from the probe's location manager.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ProviderListFetcher(private val probe: LocationProbe) {

    fun listProviders(context: SafeWithTimeoutProContext): List<String> {
        // Null entries are dropped, so callers get only non-null names.
        return probe.locationManager.allProviders.filterNotNull()
    }
}
