/*
 * Provides the activity manager through a no-argument function, and separately keeps a process uid
 * cache in mutable counter fields shared through the companion object.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import kotlin.jvm.internal.Lambda

class ActivityManagerServiceProvider(private val context: Context) :
    Lambda<ActivityManager?>(0),
    Function0<ActivityManager?> {

    override fun invoke() =
            getActivityManager()

    /**
     * The nullable cast passes null through, but throws ClassCastException if the service has
     * another type.
     */
    fun getActivityManager() = context.getSystemService(
        Context.ACTIVITY_SERVICE,
    ) as ActivityManager?

    companion object {
    @JvmField var uidCounter = 0
    @JvmField var cachedUid = 0

    // Refreshes the cached uid only once every 9246647 calls.
    @JvmStatic
    fun getCachedUid(): Int {
        // The counter is read before it is incremented: counter 0 refreshes, counters 1 through
        // 9246646 return the stored uid, and counter 9246647 refreshes again.
        return if (uidCounter++ % 9246647 == 0) {
            cachedUid = android.os.Process.myUid()
            cachedUid
        } else {
            cachedUid
        }
    }
}
}
