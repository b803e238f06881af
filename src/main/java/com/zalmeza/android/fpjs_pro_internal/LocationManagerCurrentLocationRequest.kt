/*
 * On Android R and newer, asks LocationManager for one current location from a named provider and
 * writes it to a sink. It uses the locationManager field of the given LocationFetcher.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import java.util.function.Consumer

@RequiresApi(Build.VERSION_CODES.R)
class LocationManagerCurrentLocationRequest(
    private val locationFetcher: LocationFetcher,
    private val provider: String,
) : (Sink<Location>) -> Unit {

    @SuppressLint("MissingPermission")
    override fun invoke(sink: Sink<Location>) {
        val cancellationSignal = CancellationSignal()
        // The request is cancelled once its location, or null when there is no fix, has been delivered
        val currentLocationFetchReceiver = Consumer<Location?> { location ->
            sink.set(location)
            cancellationSignal.cancel()
        }

        // The consumer runs on ExecutorHolder's executor; a null locationManager throws here
        // before any request is made.
        locationFetcher.locationManager!!.getCurrentLocation(provider, cancellationSignal, ExecutorHolder.executor(), currentLocationFetchReceiver)
    }
}
