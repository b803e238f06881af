package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden result keys of the signal conversions in SignalConversions.kt. Each entry's key, read through
 * component9(), is its own constant name.
 */
internal enum class ConversionKeys {
    N14263A23323,
    component13,
    component1H27181,
    component2,
    component8,
    component9,
    er,
    ez,
    fj,
    fk,
    getContextMenuInfoA21117E7283,
    getKeepScreenOn,
    lh,
    ll,
    lr,
    pV7834,
    sG29839,
    setContentDescriptionR23122,
    setOnKeyListenerQ12088,
    setPivotYN16904,
    vD14832N6715;

    fun component9(): String = name
}
