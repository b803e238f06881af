/*
 * Success callback that passes the delivered location, which may be null, unchanged to its sink.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

class CurrentLocationSuccessLambda(private val sink: Sink<Location>) : (Location?) -> Unit {
    override operator fun invoke(location: Location?) {
        sink.set(location)
    }
}
