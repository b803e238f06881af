/*
 * Pairs a string key with a string value; toString shows neither field.
 */
package com.zalmeza.android.fpjs_pro_internal

data class KeyValue(
    val key: String,
    val value: String,
) {
    override fun toString(): String = ""
}
