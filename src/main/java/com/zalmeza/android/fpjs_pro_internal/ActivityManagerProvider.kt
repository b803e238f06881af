/*
 * Wraps the system activity manager lookup in a no-argument function object, so calling it fetches
 * the service from the held context each time.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import kotlin.jvm.internal.Lambda

private class ActivityManagerProvider(private val context: Context) :
    Lambda<ActivityManager?>(0),
    Function0<ActivityManager?> {
    override fun invoke(): ActivityManager? {
        return getActivityManager()
    }

    fun getActivityManager(): ActivityManager? {
        val service = context.getSystemService(
            Context.ACTIVITY_SERVICE,
        )
        // getSystemService returns a plain object, so this type check gives null, rather than
        // throwing, when the service is missing or of another type.
        return if (service is ActivityManager) service
        else null
    }
}
