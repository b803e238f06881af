package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal object ContextResolver {
    /**
     * The application context when it was read, otherwise the original context.
     */
    @JvmStatic
    fun resolve(appContext: Outcome<Context, Throwable>, context: Context): Context = when (appContext) {
        is SuccessOutcome -> appContext.value
        is Err -> context
    }
}
