package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal keys. Each entry's key is its own constant name.
 */
enum class SignalKey {
    Accuracy,
    Active,
    Checksums,
    ConvertedIntegerKey,
    Geolocation,
    IntegerResultKey,
    Latitude,
    Longitude,
    LongResultKey,
    NumberSignal,
    StateCounter,
    StringResultKey,
    Tags,
    TextSignal,
    TimeSourceFirst,
    TimeSourceSecond,
    Timestamp;

    val key: String
        get() = name

    fun keyName(): String = name
}
