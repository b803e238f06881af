/*
 * Bridges the fused client's last-location task into a deferred the caller awaits, completing it
 * on the ExecutorHolder executor.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CompletableDeferred

internal class FusedLastLocationRequester(private val locationClient: FusedLocationProviderClient) {

    /**
     * Returns at once; the deferred later holds the location, or null when none exists.
     */
    fun requestLastLocation(deferred: CompletableDeferred<Location?>) {
        locationClient.lastLocation
            .addOnSuccessListener(ExecutorHolder.executor()) { location -> deferred.complete(location) }
            // A failed lookup resolves to no location instead of an error
            .addOnFailureListener(ExecutorHolder.executor()) { deferred.complete(null) }
    }
}
