/*
 * Holds a found location's latitude, longitude and accuracy next to its LocationDiagnostics.
 * create copies the three values from an Android Location and builds the diagnostics from the
 * reports, timestamp and time source. toMap puts the three values under SignalKey keys and then
 * adds the diagnostics entries.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * A found location: its coordinates and accuracy, plus the same diagnostics a failed lookup
 * reports.
 */
internal class LocationDetails(
    private val latitude: Double,
    private val longitude: Double,
    private val accuracy: Float,
    private val diagnostics: LocationDiagnostics,
) {
    companion object {
        fun create(
            location: Location,
            reports: List<ResultState>,
            timestampMillis: Long,
            timeSource: TimeSource,
        ): LocationDetails = LocationDetails(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = location.accuracy,
            diagnostics = LocationDiagnostics.create(reports, timestampMillis, timeSource),
        )
    }

    /**
     * Map plus keeps the right-hand value, so a diagnostics key equal to a coordinate key would
     * replace that coordinate.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            SignalKey.Latitude.key to latitude,
            SignalKey.Longitude.key to longitude,
            SignalKey.Accuracy.key to accuracy,
        ) + diagnostics.toMap()

    override fun toString(): String = ""
}
