/*
 * Writes a byte array to a named file inside the cache's directory, creating the directory and the
 * file first when they are absent.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

internal class DirectoryWriteAction(
    private val cache: DirectoryCache,
    private val fileName: String,
    private val bytes: ByteArray,
) : () -> Unit {

    override fun invoke() {
        write()
    }

    fun write() {

        DirectoryCache.ensureDirectory(cache.directoryOf()!!)
        val file = File("${cache.directoryOf()}/$fileName")
        if (!file.exists()) {
            file.createNewFile()
        }
        // Overwrites, rather than appends to, any existing contents.
        file.writeBytes(bytes)
    }
}
