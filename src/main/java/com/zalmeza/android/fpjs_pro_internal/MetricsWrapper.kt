/*
 * Always wraps the given metrics map as a Success, even when the map is empty.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Map metrics to signal
 */
internal object MetricsWrapper {
    private val signalName = SignalNameKeys.MetricsKey.value

    @JvmStatic
    fun wrapMetrics(metrics: Map<String, Long>): ApiResponse<Map<String, Long>> {
        return ApiResponse.Success(signalName, metrics)
    }
}
