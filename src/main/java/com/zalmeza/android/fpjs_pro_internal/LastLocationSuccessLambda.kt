/*
 * Success callback that forwards the last location, possibly null, unchanged to its sink.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

class LastLocationSuccessLambda(private val sink: Sink<Location>) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        sink.set(location)
    }
}
