/*
 * Checks location permissions for this process and lists them as ResultState values through
 * LocationPermissionStates, which calls back into hasPermission.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

/**
 * Location permission states granted to the app, see LocationPermissionStates.
 */
internal class LocationProviderList(private val context: Context) {

    /**
     * Uses the calling process's pid and uid, so it answers for this app alone.
     */
    fun hasPermission(permission: String): Boolean =
        context.checkPermission(permission, Process.myPid(), Process.myUid()) ==
            PackageManager.PERMISSION_GRANTED

    fun providers(): List<ResultState> = LocationPermissionStates(this).invoke(SafeWithTimeoutProContext)
}
