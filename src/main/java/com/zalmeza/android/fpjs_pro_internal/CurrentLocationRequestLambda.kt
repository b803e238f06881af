/*
 * Asks the fused location provider for one current location under a given request and hands the
 * outcome to a sink. A success writes the delivered location and a failure writes null, so the
 * sink gets a value either way. Both callbacks run on ExecutorHolder's executor.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient

class CurrentLocationRequestLambda(
    private val client: FusedLocationProviderClient,
    private val request: CurrentLocationRequest,
) : (Sink<Location>) -> Unit {
    override operator fun invoke(sink: Sink<Location>) {
        client.getCurrentLocation(request, null)
            .addOnSuccessListener(
                ExecutorHolder.executor(),
                CurrentLocationSuccessLambda(sink)
            ).addOnFailureListener(
                ExecutorHolder.executor()
            ) { sink.set(null) }
    }
}
