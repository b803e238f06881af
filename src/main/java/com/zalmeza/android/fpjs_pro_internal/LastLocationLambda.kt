/*
 * Reads the fused provider's last known location and writes it to the sink, with callbacks on
 * ExecutorHolder's executor. A failed task writes null, so the sink is set on success and on
 * failure alike.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

class LastLocationLambda(val client: FusedLocationProviderClient) : (Sink<Location>) -> Unit {
    override fun invoke(sink: Sink<Location>) {
        requestLastLocation(sink)
    }

    private fun requestLastLocation(sink: Sink<Location>) {
        client.lastLocation
            .addOnSuccessListener(ExecutorHolder.executor(), LastLocationSuccessLambda(sink))
            .addOnFailureListener(ExecutorHolder.executor()) { _ -> sink.set(null) }
    }
}
