package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden string keys. Each entry's value is its own constant name.
 */
internal enum class StringKeys {
    BooleanResultKey,
    EndpointQueryKey,
    HeaderName,
    HeaderValue,
    IntResultName,
    OriginKind,
    PairParam,
    ResultMapKey,
    SdkVersionParam,
    SessionIdKey,
    SlotThirty,
    StatusKey,
    StringResultKey,
    StringResultName,
    TokenParam,
    ValueKey;

    fun value(): String = name
}
