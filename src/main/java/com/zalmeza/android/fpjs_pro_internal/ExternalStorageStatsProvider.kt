/*
 * Reports file system stats for the app's external cache directory, or null when storage is
 * unmounted or the directory is unusable. The companion keeps a separate cached maximum heap value
 * that it refreshes on a call counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Environment
import android.os.StatFs
import kotlin.jvm.internal.Lambda

private class ExternalStorageStatsProvider(private val context: Context) :
    Lambda<StatFs?>(0),
    Function0<StatFs?> {

    override fun invoke(): StatFs? {
        return getExternalStorageStats()
    }

    fun getExternalStorageStats(): StatFs? {
        // Read-only media is accepted too, because a read-only mount still has stats to report.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED ||
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY
        ) {
            val cacheDir = runCatching { context.externalCacheDir }.getOrNull()
            // A missing, absent or unreadable cache directory gives null before StatFs is built,
            // and a StatFs failure gives null as well.
            if (cacheDir == null || cacheDir.exists().not() || cacheDir.canRead().not()) {
                return null
            }
            runCatching { StatFs(cacheDir.absolutePath) }.getOrNull()
        } else {
            null
        }
    }

    companion object {
        @JvmField var maxMemoryCounter: Int = 0
        @JvmField var cachedMaxMemory: Int = 0

        // Refreshes the cached max memory only once every 6199126 calls.
        @JvmStatic
        fun getMaxMemory(): Int {
            // The counter increments after the check: counter 0 reads the runtime, counters 1
            // through 6199125 reuse the cache, and counter 6199126 reads it again.
            if (maxMemoryCounter++ % 6199126 == 0) {
                cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
                return cachedMaxMemory
            } else {
                return cachedMaxMemory
            }
        }
    }
}
