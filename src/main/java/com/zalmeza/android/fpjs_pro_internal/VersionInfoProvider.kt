/*
 * Reports the OS release string and API level. It reads the full SDK integer by reflection only on
 * API 36 or later, and leaves it null otherwise.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object VersionInfoProvider : () -> OsVersionSource.Status {

    override fun invoke(): OsVersionSource.Status {
        val sdkInt = Build.VERSION.SDK_INT
        return OsVersionSource.Status(
            releaseVersion = Build.VERSION.RELEASE,
            apiLevel = sdkInt,
            sdkIntFull = if (sdkInt >= 36) Build.VERSION::class.java.getField("SDK_INT_FULL").getInt(null) else null
        )
    }
}
