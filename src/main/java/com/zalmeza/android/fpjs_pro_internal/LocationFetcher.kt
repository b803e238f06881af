/*
 * Gathers location data through LocationManager, the fused location provider and Geocoder. Each
 * fetch method creates a BlockingResult, hands it as the sink to one request class, and returns
 * what get(null) yields, cast to Location. The LocationManager-based request classes read back the
 * locationManager field, so these paths need it non-null. The nullable constructor arguments are
 * dereferenced with !! and throw when absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

class LocationFetcher(
    private val context: Context,
    internal val locationManager: LocationManager?,
    private val geocoder: Geocoder?,
) {
    /**
     * Null entries in the platform's provider list are dropped; a null locationManager throws
     * here.
     */
    fun getProviders(): List<String> {
        return locationManager!!.allProviders.filterNotNull()
    }

    // On Android R and newer the first available provider is asked for a fresh location,
    // older versions fall back to a single update request.
    fun lastKnownLocation(): Location? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return fetchFallbackLocation()
        }
        return fetchCurrentLocation()
    }

    // Last location known to the fused location provider, waits for the task to complete
    fun fetchLastLocation(): Location? {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val sink = BlockingResult<Location>()
        LastLocationLambda(client).invoke(sink)
        return sink.get(null) as Location?
    }

    /**
     * Requests one high-accuracy fix through the fused client, with durationMillis passed to the
     * request builder as its duration. A failed task yields null.
     */
    fun currentLocation(durationMillis: Long): Location? {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val request = CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(durationMillis)
            .build()
        val sink = BlockingResult<Location>()
        CurrentLocationRequestLambda(client, request).invoke(sink)
        return sink.get(null) as Location?
    }

    /**
     * Path for versions before R: returns null without any request when neither GPS nor network is
     * enabled, and otherwise asks for a single update.
     */
    private fun fetchCurrentLocation(): Location? {
        if (!isLocationAvailable()) {
            return null
        }
        val sink = BlockingResult<Location>()
        LocationRequestLambda(this).invoke(sink)
        return sink.get(null) as Location?
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun fetchFallbackLocation(): Location? {
        val allProviders = getProviders()
        // Picks the first of GPS, network and passive that the device lists. For example, a device
        // listing only network and passive gets network. The result is null when none of them
        // match.
        return providerNames.firstOrNull { it in allProviders }
            ?.let { getCurrentLocationFor(it) }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getCurrentLocationFor(provider: String): Location? {
        // A disabled device location setting returns null before any request is made.
        if (!locationManager!!.isLocationEnabled) {
            return null
        }
        val sink = BlockingResult<Location>()
        LocationManagerCurrentLocationRequest(this, provider).invoke(sink)
        return sink.get(null) as Location?
    }

    private fun isLocationAvailable(): Boolean {
        return locationManager!!.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        ) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    @SuppressLint("MissingPermission")
    fun getLocationByProvider(providerName: String): Location? {
        // Returns the fix the platform already holds for that provider; no new request is made.
        return locationManager!!.getLastKnownLocation(providerName)
    }

    fun getCountryCodes(latitude: Double, longitude: Double, maxResults: Int): List<String> {
        // Results with a null entry or no country code are skipped, so the list can be shorter
        // than maxResults or empty.
        return geocoder!!.getFromLocation(latitude, longitude, maxResults)!!
            .mapNotNull { it?.countryCode }
    }

    companion object {
        private val providerNames = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)

        @JvmStatic
        fun isGeocoderPresent() = Geocoder.isPresent()
    }
}
