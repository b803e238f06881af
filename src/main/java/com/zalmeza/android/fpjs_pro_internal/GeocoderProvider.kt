/*
 * Builds a new Geocoder bound to the stored application context on every call, fixing its locale
 * to Locale.US whatever the device locale is.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale

internal class GeocoderProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> Geocoder {

    override fun invoke(p1: SafeWithTimeoutProContext): Geocoder =
        Geocoder(appContext, Locale.US)

}
