/*
 * Reads the global automatic time zone setting through the owner's content resolver, and can be
 * called as a plain function.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

internal class AutoTimeZoneReader(private val owner: TimeZoneProvider) : () -> Int?
{
    override fun invoke() =
        readAutoTimeZone()

    /**
     * Throws if the resolver is null or the setting is absent, because this form of getInt has no
     * default.
     */
    fun readAutoTimeZone() =
        Settings.Global.getInt(owner.getContentResolver()!!, Settings.Global.AUTO_TIME_ZONE)
}
