package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal labels. Each entry's label is its own constant name.
 */
internal enum class SignalId {
    AudioModeSignal,
    BooleanSignal,
    IntSignal,
    NullableIntSignal;

    val label: String
        get() = name
}
