package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden result tags. Each entry's tag is its own constant name.
 */
internal enum class ResultTags {
    IntTag,
    SlotSixteen;

    fun tag(): String = name
}
