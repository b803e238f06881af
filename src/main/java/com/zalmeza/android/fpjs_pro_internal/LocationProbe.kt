/*
 * Holds an Android LocationManager, exposed as a read-only property.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.LocationManager

internal class LocationProbe(val locationManager: LocationManager)
