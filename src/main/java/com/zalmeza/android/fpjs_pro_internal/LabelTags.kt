package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden tags and labels. Each entry returns its own constant name.
 */
internal enum class LabelTags {
    HashAlgorithm,
    ScrollStateHolder31,
    ScrollStateHolder44,
    ScrollStateHolder8,
    SlotNineteen,
    SlotTwentySix;

    fun getStateIndex(): String = name

    fun getLabel(): String = name

    fun getAlgorithm(): String = name
}
