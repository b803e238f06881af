/*
 * Assigns each DataState a fixed integer code from 0 to 6.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DataStateCodes {
    /**
     * The when has no else branch, so a new DataState entry needs a code here before this
     * compiles.
     */
    fun code(state: DataState): Int = when (state) {
        DataState.Connected -> 0
        DataState.Disconnected -> 1
        DataState.Connecting -> 2
        DataState.HandoverInProgress -> 3
        DataState.Suspended -> 4
        DataState.Disconnecting -> 5
        DataState.Unknown -> 6
    }
}
