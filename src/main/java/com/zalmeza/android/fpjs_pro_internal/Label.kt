package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden labels. Each entry's label is its own constant name.
 */
internal enum class Label {
    AutofillHint,
    Entries,
    LongClick,
    Root,
    ThirtyEight,
    Twelve;

    fun label(): String = name
}
