package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

/**
 * Owner of the native signal engine and the context it reads with.
 */
internal interface FieldCacheOwner {
    fun getNativeSignales(): NativeSignals

    fun getContext(): Context
}
