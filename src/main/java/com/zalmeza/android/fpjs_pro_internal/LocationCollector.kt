/*
 * Collects a device location into a LocationState, and any thrown exception is caught by
 * runCatching, turned into an Outcome and flattened. A cached last-known location is tried first,
 * and a fresh request runs only when that gives null. Both attempts share one timeout budget,
 * measured from a single start mark.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationCollector(
    private val locationManager: LocationFetcher,
    private val providerList: LocationProviderList,
    private val allowFresh: Boolean,
    private val timeoutMillis: Long,
) {

    fun fetchLocation(): Outcome<LocationState, Throwable> {
        return ResultUtils.flatten(ResultUtils.fromKotlinResult(runCatching {
            val effectiveProviders = providerList.providers()

            // With no providers, or with fresh lookups turned off, nothing is requested, and the
            // state holds a null location and an empty TimeSource.
            if (effectiveProviders.isEmpty() || !allowFresh) {
                SuccessOutcome(
                    LocationState(
                        null,
                        allowFresh,
                        effectiveProviders,
                        timeoutMillis,
                        TimeSource.empty(),
                    )
                )
            } else {
                val mark = System.currentTimeMillis()
                val locationObj = requestLastKnownLocation(timeoutMillis) ?: run {
                    // The fallback only gets what is left of the timeout
                    val effTimeoutMs = timeoutMillis + mark - System.currentTimeMillis()
                    // With a 1000 ms timeout and a last-known lookup that returned null after 300
                    // ms, the fresh request gets 700 ms; at zero or below it is skipped.
                    if (effTimeoutMs > 0) requestFreshLocation(effTimeoutMs) else null
                }
                // The end time is taken after both attempts, so the TimeSource spans the whole
                // lookup.
                val after = System.currentTimeMillis()
                SuccessOutcome(
                    LocationState(
                        locationObj,
                        allowFresh,
                        effectiveProviders,
                        timeoutMillis,
                        TimeSource(mark, after),
                    )
                )
            }
        }))
    }

    private fun requestLastKnownLocation(effTimeoutMs: Long): Location? {
        // A failure or timeout inside safeWithTimeout becomes null through getOrDefault, so the
        // caller falls back instead of failing.
        return safeWithTimeout(effTimeoutMs) {
            val location = locationManager.fetchLastLocation()
            SafeWithTimeoutProContext.checkInterruption()
            location
        }.getOrDefault(null)
    }

    private fun requestFreshLocation(effTimeoutMs: Long): Location? {
        return safeWithTimeout(effTimeoutMs) {
            // The remaining budget is also passed to currentLocation itself.
            val location = locationManager.currentLocation(effTimeoutMs)
            SafeWithTimeoutProContext.checkInterruption()
            location
        }.getOrDefault(null)
    }
}
