package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden parameter keys. Each entry's key is its own constant name.
 */
internal enum class ParameterKeys {
    Parameter;

    fun key(): String = name
}
