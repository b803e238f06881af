/*
 * LocationListener for the single-update request. Only onLocationChanged acts: it writes the fix
 * to the sink, then removes itself from the fetcher's LocationManager. Status changes and provider
 * enable or disable events are ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class LocationRequestListener(
    private val sink: Sink<Location>,
    private val locationFetcher: LocationFetcher
) : LocationListener {

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onLocationChanged(location: Location) {
        sink.set(location)
        locationFetcher.locationManager!!.removeUpdates(this)
    }
}
