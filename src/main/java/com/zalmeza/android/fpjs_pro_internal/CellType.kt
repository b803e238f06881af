package com.zalmeza.android.fpjs_pro_internal

/**
 * Radio technology of a cell, one per android.telephony.CellInfo subclass.
 */
internal enum class CellType {
    Gsm,
    Cdma,
    Wcdma,
    Tdscdma,
    Lte,
    Nr,
    Unknown;

    // The code is the constant's own name.
    fun code(): String = name
}
