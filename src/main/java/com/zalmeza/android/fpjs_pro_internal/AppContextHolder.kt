/*
 * Computes appContext once, when the holder is built: ContextResolver gets the attempt to read
 * applicationContext, with null counted as a failure, plus the original context.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class AppContextHolder(context: Context) {
    val appContext: Context = run {
        val appContext = runCatching { context.applicationContext!! }
        ContextResolver.resolve(
            ResultUtils.fromKotlinResult(appContext),
            context
        )
    }
}
