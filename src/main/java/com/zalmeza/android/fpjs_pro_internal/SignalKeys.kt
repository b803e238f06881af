package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal keys. Each entry's key is its own constant name.
 */
internal enum class SignalKeys {
    IntSignal;

    fun key(): String = name
}
