package com.zalmeza.android.fpjs_pro_internal

internal object SignalData {
    /**
     * One source and whether it is enabled.
     */
    class Entry(val source: String, val enabled: Boolean)
}
