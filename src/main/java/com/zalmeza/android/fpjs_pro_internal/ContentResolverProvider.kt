/*
 * Supplies the context's content resolver through two function shapes: a no-argument call and a
 * call that takes a timeout context.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.internal.Lambda

internal class ContentResolverProvider internal constructor(private val context: Context) :
    Lambda<ContentResolver>(0),
    Function0<ContentResolver>,
    (SafeWithTimeoutProContext) -> ContentResolver {
    override fun invoke() = contentResolver

    val contentResolver: ContentResolver
        get() = context.contentResolver!!

    /**
     * The timeout context argument is not used here, and unlike the no-argument path, this path
     * does not assert that the resolver is non-null.
     */
    override fun invoke(p1: SafeWithTimeoutProContext): ContentResolver =
        context.contentResolver

}
