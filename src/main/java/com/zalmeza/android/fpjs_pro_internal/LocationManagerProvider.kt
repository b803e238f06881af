/*
 * Looks up the LocationManager system service through the stored application context on each call,
 * returning null instead of throwing when the lookup gives no LocationManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> LocationManager? {

    override fun invoke(p1: SafeWithTimeoutProContext): LocationManager? =
        appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

}
