package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden setting names. Each entry's value is its own constant name.
 */
internal enum class Settings {
    STRINGS,
    TagNames;

    fun value(): String = name
}
