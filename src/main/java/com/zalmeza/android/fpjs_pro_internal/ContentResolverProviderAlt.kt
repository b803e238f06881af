/*
 * Exposes the context's content resolver as a no-argument function object that reads it on each
 * call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import kotlin.jvm.internal.Lambda

private class ContentResolverProviderAlt(private val context: Context) :
    Lambda<ContentResolver>(0),
    Function0<ContentResolver> {
    override operator fun invoke(): ContentResolver = loadContentResolver()

    /**
     * The not-null assertion throws NullPointerException if the context has no resolver.
     */
    fun loadContentResolver(): ContentResolver = context.contentResolver!!
}
