/*
 * Hands back the stored application context's PackageManager on each call; unlike the service
 * lookups, the result is non-null and the argument is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class PackageManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> PackageManager {

    override fun invoke(p1: SafeWithTimeoutProContext): PackageManager = appContext.packageManager

}
