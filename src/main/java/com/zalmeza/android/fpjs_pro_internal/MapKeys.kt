package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden map and path keys. Each entry's key is its own constant name.
 */
internal enum class MapKeys {
    CountKey,
    DataKey,
    DigestKey,
    EmptyTagKey,
    ExpiryListKey,
    ExpiryNameKey,
    ExpiryValueKey,
    ExtraKey,
    FilePathHolder,
    FlagKey,
    IdKey,
    LabelKey,
    NameKey,
    PathKey,
    SizeKey,
    SourceKey,
    StepKey,
    StringListKey;

    fun getKey(): String = name
}
