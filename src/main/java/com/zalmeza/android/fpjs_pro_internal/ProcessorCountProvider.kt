/*
 * Returns the JVM's available processor count, queried from Runtime anew on every invocation.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ProcessorCountProvider : () -> Int {
    override fun invoke(): Int = getAvailableProcessors()

    fun getAvailableProcessors() =
        Runtime.getRuntime().availableProcessors()
}
