package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden signal names, read through each entry's own name.
 */
internal enum class SignalNames {
    ErrorKindHolder,
    MapResultName,
    ResultTag,
    ScrollStateHolder18,
    ScrollStateHolder282,
    SlotThirtyTwo,
    SlotTwentyTwo,
    StateToken41,
    lazyHolder;
}
