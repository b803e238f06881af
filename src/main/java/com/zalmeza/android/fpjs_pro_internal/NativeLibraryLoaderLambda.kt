/*
 * Loads the native library named fp when invoked; loading errors propagate to the caller.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NativeLibraryLoaderLambda : Function0<Unit> {
    override fun invoke() = System.loadLibrary("fp")
}
