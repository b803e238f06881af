/*
 * Returns the package name recorded in the stored context's ApplicationInfo; the argument passed
 * to invoke plays no part.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class PackageNameProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> String {

    override fun invoke(p1: SafeWithTimeoutProContext): String =
        appContext.applicationInfo.packageName

}
