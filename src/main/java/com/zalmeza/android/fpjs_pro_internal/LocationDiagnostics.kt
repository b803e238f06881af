/*
 * Holds the state counter, timestamp and time source reported when a location cannot be resolved,
 * and flattens them into a map for a failure response. Instances come from create, which derives
 * the counter from the report list. Two instances are equal when all three fields match.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class LocationDiagnostics(
    private val seed: Int,
    private val timestampMillis: Long,
    private val timeSource: TimeSource,
) {

    companion object {

        fun create(
            reports: List<ResultState>,
            timestampMillis: Long,
            timeSource: TimeSource,
        ): LocationDiagnostics {
            // The reports are not kept; only the counter computed from them is stored.
            val seed = StateCounters.compute(reports)
            return LocationDiagnostics(
                seed = seed,
                timestampMillis = timestampMillis,
                timeSource = timeSource,
            )
        }
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
            SignalKey.StateCounter.key to seed,
            SignalKey.Timestamp.key to timestampMillis,
            SignalKey.TimeSourceFirst.key to timeSource.first,
            SignalKey.TimeSourceSecond.key to timeSource.secondValue,
        )
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LocationDiagnostics -> false
            seed != other.seed -> false
            timestampMillis != other.timestampMillis -> false
            timeSource != other.timeSource -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = seed.hashCode()
        // The 31-multiplier mix covers the same fields that equals compares. For example, seed 1
        // and timestampMillis 2 give (31·1+2)·31 = 1023, plus the time source hash.
        result = 31 * result + timestampMillis.hashCode()
        result = 31 * result + timeSource.hashCode()

        return result
    }

    override fun toString(): String {
        return ""
    }
}
