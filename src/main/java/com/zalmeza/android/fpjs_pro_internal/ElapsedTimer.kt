/*
 * Pairs a TracePhase with a System.nanoTime start and reports elapsed time in whole milliseconds,
 * dropping any remainder.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ElapsedTimer(
    val payload: TracePhase,
    private val startNanos: Long
) {
    fun elapsedMillis(): Long {
        val delta = System.nanoTime() - startNanos
        return delta / NANOS_PER_MILLI
    }

    companion object {
        private const val NANOS_PER_MILLI = 1_000_000L
    }
}
