/*
 * Reads one global system setting as a string and wraps the result or error in an Outcome via
 * safeWithTimeout.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.provider.Settings

class GlobalSettingsReader(
    private val resolver: ContentResolver?,
) {

    fun readSetting(): Outcome<String, Throwable> {
                return safeWithTimeout {
                    readGlobalSettingString()
                }
    }

    private fun readGlobalSettingString(): String {
                // Both !! throw on a null resolver or an unset setting.
                return Settings.Global.getString(resolver!!, SettingKeys.GlobalSettingKeys.settingName())!!
            }
}
