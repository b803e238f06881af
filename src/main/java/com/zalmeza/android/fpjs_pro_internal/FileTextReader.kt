/*
 * Reads the file at FilePathHolder's path as trimmed UTF-8 text; calling the object as a function
 * delegates to read.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import kotlin.text.Charsets

internal object FileTextReader : () -> String {
    override fun invoke(): String {
        return read()
    }

    fun read(): String {
        return File(MapKeys.FilePathHolder.getKey())
            .readBytes()
            .toString(Charsets.UTF_8)
            .trim()
    }
}
