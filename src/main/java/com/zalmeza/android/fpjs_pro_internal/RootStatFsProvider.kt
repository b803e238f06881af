/*
 * A singleton function object that reports file system stats for the system root directory.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs
import kotlin.jvm.internal.Lambda

private object RootStatFsProvider : Lambda<StatFs?>(0), Function0<StatFs?> {
    override fun invoke(): StatFs? {
        return getRootStatFs()
    }

    fun getRootStatFs(): StatFs? {
        // Any exception while building StatFs is turned into a null result.
        return runCatching {
            StatFs(Environment.getRootDirectory().absolutePath)
        }.getOrNull()
    }
}
