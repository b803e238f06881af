/*
 * Wraps a Context and hands out its ContentResolver, typed as nullable for callers.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context

internal class TimeZoneProvider(private val context: Context) {
    fun getContentResolver(): ContentResolver? = context.contentResolver
}
