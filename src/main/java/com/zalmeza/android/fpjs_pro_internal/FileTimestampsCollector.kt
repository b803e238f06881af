package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps

/**
 * Collects creation, modified and accessed times for each listed source's tag path, keyed by its
 * stateIndex.
 */
class FileTimestampsCollector(private val nativeSignals: NativeSignals) {

    /**
     * You can request more timestamps by adding more SignalSource entries.
     */
    private val signalSources = listOf(SignalSource.Slot49, SignalSource.ScrollStateHolder01, SignalSource.ScrollStateHolder02, SignalSource.OverscrollState, SignalSource.ScrollStateHolder03, SignalSource.ScrollStateHolder04, SignalSource.ScrollStateHolder05, SignalSource.NestedScrollHelper, SignalSource.MomentumState, SignalSource.ScrollClock, SignalSource.ScrollHysteresis, SignalSource.DragTracker, SignalSource.ScrollDirectionState, SignalSource.ScrollFrameState, SignalSource.ScrollWindowState, SignalSource.ScrollHandleState, SignalSource.ScrollMarginState, SignalSource.ScrollTargetState, SignalSource.ScrollSpringState, SignalSource.ScrollRecycleState, SignalSource.ScrollInterpolator, SignalSource.ScrollAccumulator, SignalSource.ScrollThresholdState, SignalSource.ScrollPaddingState, SignalSource.ScrollRatioState, SignalSource.ScrollLengthState, SignalSource.ScrollStepState, SignalSource.ScrollBufferState, SignalSource.ScrollGestureState, SignalSource.ScrollPagerState, SignalSource.ScrollNestingState, SignalSource.ScrollTickState, SignalSource.ScrollFlagState, SignalSource.ScrollHeaderState, SignalSource.StateHolderAe, SignalSource.StateHolderAh, SignalSource.StateHolderAf, SignalSource.StateHolderAi, SignalSource.StateHolderAk, SignalSource.StateHolderAl, SignalSource.StateHolderAm, SignalSource.StateHolderAj, SignalSource.StateHolderAn, SignalSource.StateHolderAr, SignalSource.StateHolderAp, SignalSource.StateHolderAo, SignalSource.StateHolderAq, SignalSource.StateHolderAv, SignalSource.StateHolderAw, SignalSource.StateHolderAs, SignalSource.StateHolderAu, SignalSource.StateHolderBb, SignalSource.StateHolderAy, SignalSource.StateHolderAz, SignalSource.StateHolderAx, SignalSource.StateHolderBa, SignalSource.StateHolderBc, SignalSource.StateHolderBe, SignalSource.StateHolderBd, SignalSource.StateHolderBg, SignalSource.StateHolderBf, SignalSource.StateHolderBi, SignalSource.StateHolderBk, SignalSource.StateHolderBl, SignalSource.StateHolderBh, SignalSource.StateHolderBj, SignalSource.StateHolderBn, SignalSource.ScrollMeasureState, SignalSource.StateHolderBo, SignalSource.StateHolderBm, SignalSource.StateHolderBq, SignalSource.StateHolderBp, SignalSource.StateHolderBr, SignalSource.StateHolderBs, SignalSource.StateHolderBu, SignalSource.StateHolderBv, SignalSource.StateHolderBt, SignalSource.EdgeEffectState, SignalSource.ScrollStateHolder06, SignalSource.ScrollStateHolder432, SignalSource.ScrollStateHolder442)

    fun collectFileTimestamps(): Outcome<Map<String, Array<Long?>?>, Throwable> {
        // Runs the collection with the helper's default timeout and wraps the result or error
        return safeWithTimeout(block = { buildTimestamps() })
    }

    private fun buildTimestamps(): Map<String, Array<Long?>?> {
        // mutableMapOf keeps insertion order, so entries follow signalSources order.
        val result = mutableMapOf<String, Array<Long?>?>()
        for (source in signalSources) {
            // Keys are the stateIndex as text, so two sources sharing an index would overwrite
            // each other.
            val key = source.stateIndex.toString()
            val path = source.tag
            val timestamps = if (NativeSignals.isAvailable()) {
                // A null result from the native call still stores the key with a null value.
                // Element order is always creation, modified, accessed.
                nativeSignals.component5(path)?.let { timestamps: FileTimestamps ->
                    arrayOf<Long?>(timestamps.creationTime, timestamps.modifiedTime, timestamps.lastAccessTime)
                }
            } else {
                // Availability is checked on every source, so when it is false the first one
                // throws and no partial map is returned. The DeviceException later maps to
                // CancelledKind.
                throw DeviceException()
            }
            result[key] = timestamps
        }
        return result
    }
}
