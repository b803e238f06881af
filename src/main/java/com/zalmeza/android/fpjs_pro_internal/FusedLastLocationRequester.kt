package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

internal class FusedLastLocationRequester(private val locationClient: FusedLocationProviderClient) {

    fun requestLastLocation(deferred: Deferred<Location?>) {
        locationClient.lastLocation
            .addOnSuccessListener(CallbackThreadHolder.fixedProviderExecutor) { location -> deferred.complete(location) }
            // A failed lookup resolves to no location instead of an error
            .addOnFailureListener(CallbackThreadHolder.fixedProviderExecutor) { deferred.complete(null) }
    }
}
