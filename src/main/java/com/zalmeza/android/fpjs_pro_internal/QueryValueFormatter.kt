package com.zalmeza.android.fpjs_pro_internal

/**
 * Gives the text of a query parameter value. Surrounding whitespace is dropped; the URL encoding
 * is left to the URI builder.
 */
internal object QueryValueFormatter {
    fun format(value: String): String = value.trim()
}
