/*
 * Returns the display metrics from the context's resources on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.util.DisplayMetrics

internal class DisplayProvider(private val context: Context) {
    fun offerMetrics(): DisplayMetrics = context.resources.displayMetrics
}
