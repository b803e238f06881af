package com.zalmeza.android.fpjs_pro_internal

/**
 * Gives the SDK version as sent in the request URL. Surrounding whitespace is dropped; the URL
 * encoding is left to the URI builder.
 */
internal object VersionFormatter {
    fun format(version: String): String = version.trim()
}
