/*
 * Prepends the root label and a slash, so path "a" yields the label followed by "/a".
 */
package com.zalmeza.android.fpjs_pro_internal

internal object PathFormatter {
    @JvmStatic
    val range: IntRange = 0..15
    @JvmStatic
    fun prefixed(path: String): String = Label.Root.label() + "/" + path
}
