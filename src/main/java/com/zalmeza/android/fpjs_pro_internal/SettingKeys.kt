package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden setting names. Each entry's setting name is its own constant name.
 */
internal enum class SettingKeys {
    GlobalSettingKeys;

    fun settingName(): String = name
}
