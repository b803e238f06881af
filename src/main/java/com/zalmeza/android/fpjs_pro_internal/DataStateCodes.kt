package com.zalmeza.android.fpjs_pro_internal

internal object DataStateCodes {
    fun code(state: DataState): Int = when (state) {
        DataState.Connected -> 0
        DataState.Disconnected -> 1
        DataState.Idle -> 2
        DataState.Busy -> 3
        DataState.Suspended -> 4
        DataState.Stopped -> 5
        DataState.Unknown -> 6
    }
}
