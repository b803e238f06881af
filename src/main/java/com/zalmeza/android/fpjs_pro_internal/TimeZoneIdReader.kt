/*
 * Returns the ID of the JVM's default time zone and ignores the context it is given, so it never
 * returns null despite the nullable function type.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.TimeZone

internal object TimeZoneIdReader : (SafeWithTimeoutProContext) -> String?
{
    override fun invoke(ctx: SafeWithTimeoutProContext) =
        getTimeZoneId(ctx)

    fun getTimeZoneId(ctx: SafeWithTimeoutProContext): String =
        TimeZone.getDefault().id
}
