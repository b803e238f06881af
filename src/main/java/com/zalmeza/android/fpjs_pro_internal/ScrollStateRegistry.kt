package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden keys read from Kotlin through value() and from Java through INSTANCE.getKey(). Each entry
 * stands for its own name.
 */
internal sealed class ScrollStateRegistry {
    fun value(): String = javaClass.simpleName

    fun getKey(): String = value()

    object CounterHolder : ScrollStateRegistry()
    object Entry : ScrollStateRegistry()
    object OffsetHolder : ScrollStateRegistry()
    object ScrollDelegate : ScrollStateRegistry()
    object ScrollSeed : ScrollStateRegistry()
    object ScrollStateHolder : ScrollStateRegistry()
    object ScrollStateHolder23 : ScrollStateRegistry()
    object ScrollStateHolder47 : ScrollStateRegistry()
    object Slot : ScrollStateRegistry()
    object StateFlag : ScrollStateRegistry()
    object StateToken : ScrollStateRegistry()
    object ViewportBounds : ScrollStateRegistry()
}
