package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal keys. Each entry's key is its own constant name.
 */
internal enum class SignalDescriptor {
    ClientConfig,
    ComponentKey;

    fun key(): String = name
}
