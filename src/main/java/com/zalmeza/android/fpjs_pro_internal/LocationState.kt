/*
 * Bundles an optional Location with an enabled flag, per-result states, a timestamp and the time
 * source it belongs to.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal data class LocationState(
    val location: Location?,
    val enabled: Boolean,
    val states: List<ResultState>,
    val timestamp: Long,
    val source: TimeSource,
) {
    // Reveals no field values.
    override fun toString(): String = ""
}
