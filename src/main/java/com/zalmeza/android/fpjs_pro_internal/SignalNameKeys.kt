package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal names. Each entry's value and tag are its own constant name.
 */
internal enum class SignalNameKeys {
    Certificates,
    ContentSensitivity,
    CountResultKey,
    IntResultKey,
    InterfaceAddressKey,
    InterfaceInfoKey,
    InterfaceIpv6AddressesKey,
    InterfaceNameKey,
    MetricsKey,
    NonEmptyStringKey,
    NullableBooleanKey,
    ResultStatesKey,
    StringResultKey;

    val value: String
        get() = name

    fun tag(): String = name
}
