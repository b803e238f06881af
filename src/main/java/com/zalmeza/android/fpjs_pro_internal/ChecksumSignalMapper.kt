package com.zalmeza.android.fpjs_pro_internal

object ChecksumSignalMapper {

    private val label = SignalKey.Checksums.key

    @JvmStatic
    fun toResponse(
        p: Outcome2<
                List<ChecksumData>,
                MonotonicClock,
            >,
    ): Signal<List<Map<String, Any?>>> {
        return when (p) {
            is SuccessOutcome -> {
                val metrics = p.value

                Signal.Success(
                    key = label,
                    data = metrics.map { metricInfo ->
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

                Signal.Failure(
                    key = label,
                    data = null,
                    error = when (metricsError) {
                        MonotonicClock.IdleState -> SignalError.Reason.Cancelled
                        MonotonicClock.Unknown -> SignalError.Reason.FgtValue
                        MonotonicClock.Missing -> SignalError.Reason.AbsentKind
                        MonotonicClock.Other -> SignalError.Reason.Other
                    },
                )
            }
        }
    }

}
