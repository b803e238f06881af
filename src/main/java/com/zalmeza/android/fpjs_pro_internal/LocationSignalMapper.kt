/*
 * Maps a location lookup outcome to a Geolocation API response. On success it reads the enabled
 * flag, the states list, the location, the timestamp and the source. It then picks one of five
 * results: full location details, a failure carrying diagnostics, or a failure with no value whose
 * kind gives the reason. Any thrown error becomes an unknown failure.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LocationSignalMapper {

    private val label = SignalKey.Geolocation.key

    @JvmStatic
    fun toSignal(
        p: Outcome<
                LocationState,
                Throwable,
            >,
    ): ApiResponse<Map<String, Any?>> {
        return when (p) {
            is SuccessOutcome -> {
                val locationState = p.value
                val location = locationState.location
                val isLocationAllowed = locationState.enabled
                val lastTwoLocation = locationState.states
                val metricsState = locationState.timestamp
                val gpsState = locationState.source
                val motionActiveSensors = locationState.states

                // An empty states list counts as no sensor available. Together with the enabled
                // flag, this decides every branch below.
                val isSensorAvailable = motionActiveSensors.isNotEmpty()

                // Checks run top to bottom. For example, enabled with two states and a null
                // location skips the first branch and lands on the diagnostics failure.
                when {
                    isLocationAllowed && isSensorAvailable && location != null -> {
                        ApiResponse.Success(
                            resultName = label,
                            value = LocationDetails.create(
                                location,
                                lastTwoLocation,
                                metricsState,
                                gpsState,
                            ).toMap(),
                        )
                    }

                    // Unlike the other failures, this one carries a map, so the caller still gets
                    // the counter, timestamp and source.
                    isLocationAllowed && isSensorAvailable && location == null -> {
                        ApiResponse.Failure(
                            resultName = label,
                            value = LocationDiagnostics.create(
                                reports = lastTwoLocation,
                                timestampMillis = metricsState,
                                timeSource = gpsState,
                            ).toMap(),
                            errorKind = ErrorCode.ErrorKind.FailedKind,
                        )
                    }

                    !isLocationAllowed && isSensorAvailable -> {
                        ApiResponse.Failure(
                            resultName = label,
                            value = null,
                            errorKind = ErrorCode.ErrorKind.CancelledKind,
                        )
                    }

                    isLocationAllowed && !isSensorAvailable -> {
                        ApiResponse.Failure(
                            resultName = label,
                            value = null,
                            errorKind = ErrorCode.ErrorKind.BlockedKind,
                        )
                    }

                    else -> {
                        // Reached only when location is disabled and the states list is empty.
                        ApiResponse.Failure(
                            resultName = label,
                            value = null,
                            errorKind = ErrorCode.ErrorKind.UnknownKind,
                        )
                    }
                }
            }

            is Err -> {
                // The throwable is discarded, so callers see only UnknownKind.
                ApiResponse.Failure(
                    resultName = label,
                    value = null,
                    errorKind = ErrorCode.ErrorKind.UnknownKind,
                )
            }
        }
    }

}
