/*
 * Returns the absolute path of the app cache directory on each call, reading only the stored
 * context and ignoring the argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class CacheDirectoryProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> String {

    override fun invoke(p1: SafeWithTimeoutProContext): String = appContext.cacheDir.absolutePath

}
