package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * The !! throws NullPointerException if the context returns no resolver.
 */
private class ContentResolverProvider(private val context: Context) :
    Lambda<ContentResolver>(0),
    Function0<ContentResolver> {
    override fun invoke() = contentResolver

    val contentResolver: ContentResolver
        get() = context.contentResolver!!
}
