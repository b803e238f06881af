package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden request body keys. resolve() picks the entry at the index given by key + check, as the
 * callers' constant pairs imply; the seed arguments only disguise the call. Each entry's key is its
 * own constant name.
 */
internal object BodyKeys {
    private enum class Entry {
        NamesFlag,
        OriginValue,
        Origin,
        RequestId,
        Channel,
        Token,
        OriginKind,
        SourceTag,
        ChannelName,
        Payload,
        ExtraParams
    }

    @Suppress("UNUSED_PARAMETER")
    fun resolve(first: Int, second: Int, key: Int, third: Int, check: Int, args: Array<Any?>, fourth: Int): Any =
        Entry.values()[key + check].name

    fun originKey(): String = Entry.Origin.name

    fun sourceTagKey(): String = Entry.SourceTag.name

    fun channelNameKey(): String = Entry.ChannelName.name

    fun payloadKey(): String = Entry.Payload.name

    fun extraParamsKey(): String = Entry.ExtraParams.name
}
