package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden map keys. Each entry's key is its own constant name.
 */
internal enum class KeySlots {
    CounterHolder15,
    CounterHolder16,
    ScrollStateHolder102,
    ScrollStateHolder13,
    ScrollStateHolder192,
    ScrollStateHolder20,
    ScrollStateHolder202,
    ScrollStateHolder36,
    ScrollStateHolder37,
    ScrollStateHolder41,
    ScrollStateHolder422,
    ScrollStateHolder52,
    Slot11,
    Slot13,
    Slot15,
    Slot16,
    StateToken39;

    fun key(): String = name
}
