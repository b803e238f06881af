/*
 * Immutable name and expiry pair with value-based equality, hashing and copy.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class NamedExpiry(val name: String, val expiry: Long)
