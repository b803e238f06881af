package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden result keys. Each entry's value is its own constant name.
 */
internal enum class Keys {
    CellInfoList,
    Ci,
    DataStateResult,
    IntResult,
    Lac,
    Level,
    Mcc,
    Mnc,
    Mobile,
    Nid,
    Pci,
    Psc,
    Registered,
    SignalStrength,
    StringResult,
    SystemId,
    Tac,
    Timestamp,
    Type;

    fun value(): String = name
}
