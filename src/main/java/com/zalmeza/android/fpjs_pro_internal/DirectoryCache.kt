package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * Remembers the directory path given by [directoryProvider] once it has been read successfully.
 */
internal class DirectoryCache(private val directoryProvider: () -> String?) {
    @Volatile
    private var directory: String? = null

    /**
     * Null while the provider fails or gives no directory; such a result is not cached.
     */
    fun directoryOf(): String? {
        return directory ?: runCatching { directoryProvider() }.getOrNull()?.also { directory = it }
    }

    companion object {
        /**
         * Creates the directory and any missing parents; an existing directory is left as is.
         */
        fun ensureDirectory(path: String) {
            File(path).mkdirs()
        }
    }
}
