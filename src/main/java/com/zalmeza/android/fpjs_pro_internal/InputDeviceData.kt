package com.zalmeza.android.fpjs_pro_internal

/**
 * Equality and hashCode compare both name and vendor.
 */
internal data class InputDeviceData(val name: String, val vendor: String)
