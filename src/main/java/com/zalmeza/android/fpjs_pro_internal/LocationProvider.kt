package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * Looks up a location through its fetcher and packs it into a LocationResult.
 */
internal class LocationProvider(private val fetcher: LocationFetcher) {

    companion object {
        /**
         * The object the keyed dispatch reads the location from.
         */
        @JvmStatic
        fun toArgument(owner: LocationProvider): Any = owner.fetcher

        /**
         * Tags are the device's location providers; a result is enabled when a location was found,
         * and its timestamp is the fix time (0 without a fix). mask only marks defaulted arguments.
         */
        @JvmStatic
        fun toLocationResult(owner: LocationProvider, location: Location?, label: String, mask: Int): LocationResult =
            LocationResult(owner.fetcher.getProviders(), location != null, label, location?.time ?: 0L)
    }
}
