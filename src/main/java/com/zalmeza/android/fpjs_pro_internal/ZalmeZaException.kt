package com.zalmeza.android.fpjs_pro_internal

/**
 * Thrown when a value cannot be read because the native signals library is not available.
 */
internal class ZalmeZaException : Exception()
