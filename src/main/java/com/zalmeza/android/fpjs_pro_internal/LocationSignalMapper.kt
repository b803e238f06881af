package com.zalmeza.android.fpjs_pro_internal

object LocationSignalMapper {

    private val label = SignalKey.Geolocation.key

    @JvmStatic
    fun toSignal(
        p: Outcome2<
                LocationState,
                Throwable,
            >,
    ): Signal<Map<String, Any?>> {
        return when (p) {
            is SuccessOutcome -> {
                val locationState = p.value
                val location = locationState.location()
                val isLocationAllowed = locationState.isEnabled()
                val lastTwoLocation = locationState.entries()
                val metricsState = locationState.timestamp()
                val gpsState = locationState.timeSource()
                val motionActiveSensors = locationState.sensors()

                // Sensors count as available only when the list is non-empty.
                val isSensorAvailable = motionActiveSensors.isNotEmpty()

                // Branch order matters. The first two cases both need permission and sensors, and
                // differ only on whether a location exists. Only the first returns location
                // details.
                when {
                    isLocationAllowed && isSensorAvailable && location != null -> {
                        Signal.Success(
                            key = label,
                            data = LocationDetails.create(
                                location,
                                lastTwoLocation,
                                metricsState,
                                gpsState,
                            ).toMap(),
                        )
                    }

                    // With no current location, the failure still carries diagnostics built from
                    // the entries, timestamp and time source.
                    isLocationAllowed && isSensorAvailable && location == null -> {
                        Signal.Failure(
                            key = label,
                            data = LocationDiagnostics.create(
                                reports = lastTwoLocation,
                                timestampMillis = metricsState,
                                timeSource = gpsState,
                            ).toMap(),
                            error = SignalError.Reason.AbsentKind,
                        )
                    }

                    // Disallowed with sensors gives Cancelled. Disallowed without sensors matches
                    // neither this case nor the next, and falls to else as Other.
                    !isLocationAllowed && isSensorAvailable -> {
                        Signal.Failure(
                            key = label,
                            data = null,
                            error = SignalError.Reason.Cancelled,
                        )
                    }

                    // Allowed with an empty sensor list gives FgtValue, whether or not a location
                    // is present.
                    isLocationAllowed && !isSensorAvailable -> {
                        Signal.Failure(
                            key = label,
                            data = null,
                            error = SignalError.Reason.FgtValue,
                        )
                    }

                    else -> {
                        Signal.Failure(
                            key = label,
                            data = null,
                            error = SignalError.Reason.Other,
                        )
                    }
                }
            }

            is Err -> {
                // Any upstream error becomes Other with no data. The Throwable is not carried into
                // the signal.
                Signal.Failure(
                    key = label,
                    data = null,
                    error = SignalError.Reason.Other,
                )
            }
        }
    }

}
