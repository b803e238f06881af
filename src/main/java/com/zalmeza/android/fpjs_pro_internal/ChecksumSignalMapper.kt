/*
 * Turns the checksum collection outcome into an API response labelled with the Checksums key. A
 * successful list becomes a list of per-entry maps holding tags, the active flag, the state
 * counter and a timestamp. An error becomes a Failure with no value, and its error kind is chosen
 * from the clock state, with each of the four states mapped to its own kind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ChecksumSignalMapper {

    private val label = SignalKey.Checksums.key

    @JvmStatic
    fun toResponse(
        p: Outcome<
                List<ChecksumData>,
                MonotonicClock,
            >,
    ): ApiResponse<List<Map<String, Any?>>> {
        return when (p) {
            is SuccessOutcome -> {
                val metrics = p.value

                ApiResponse.Success(
                    resultName = label,
                    value = metrics.map { metricInfo ->
                        mapOf(
                            SignalKey.Tags.key to metricInfo.tags,
                            SignalKey.Active.key to metricInfo.isActive,
                            SignalKey.StateCounter.key to metricInfo.stateCounter,
                            SignalKey.Timestamp.key to metricInfo.elapsedCpuTime(),
                        )
                    },
                )
            }

            is Err -> {
                val metricsError = p.error

                ApiResponse.Failure(
                    resultName = label,
                    value = null,
                    errorKind = when (metricsError) {
                        MonotonicClock.IdleState -> ErrorCode.ErrorKind.CancelledKind
                        MonotonicClock.RunningState -> ErrorCode.ErrorKind.BlockedKind
                        MonotonicClock.PausedState -> ErrorCode.ErrorKind.FailedKind
                        MonotonicClock.StoppedState -> ErrorCode.ErrorKind.UnknownKind
                    },
                )
            }
        }
    }

}
