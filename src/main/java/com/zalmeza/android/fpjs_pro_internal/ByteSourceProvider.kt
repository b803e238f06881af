/*
 * A provider yields a ByteSource, whose byte payload may be null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal interface ByteSourceProvider {
    fun byteSourceOf(): ByteSource

    interface ByteSource {
        fun payload(): ByteArray?
    }
}
