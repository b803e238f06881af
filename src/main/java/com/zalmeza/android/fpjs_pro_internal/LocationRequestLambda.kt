/*
 * Request for versions before R: builds Criteria for fine accuracy and high power, with altitude
 * required, cost allowed, and bearing and speed not required. LocationManager then picks a
 * matching provider for a single update.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Criteria
import android.location.Location

class LocationRequestLambda(val locationFetcher: LocationFetcher) : (Sink<Location>) -> Unit {
    override fun invoke(sink: Sink<Location>) {
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH
            isCostAllowed = true
            isAltitudeRequired = true
            isBearingRequired = false
            isSpeedRequired = false
            horizontalAccuracy = Criteria.POWER_HIGH
            verticalAccuracy = Criteria.POWER_HIGH
        }
        val locationListener = LocationRequestListener(sink, locationFetcher)
        val locationManager = locationFetcher.locationManager
        // The listener is called on the looper of ExecutorHolder's callback handler and
        // unregisters itself after the first fix.
        locationManager!!.requestSingleUpdate(criteria, locationListener, ExecutorHolder.callbackHandler().looper)
    }
}
