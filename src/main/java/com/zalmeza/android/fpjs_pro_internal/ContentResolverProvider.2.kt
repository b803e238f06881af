package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ContentResolverProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> ContentResolver {

    /**
     * Reads the resolver from the stored context again on every call.
     */
    override fun invoke(p1: SafeWithTimeoutProContext): ContentResolver =
        appContext.contentResolver

}
