package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden keys read from Kotlin through value() and from Java through INSTANCE.getKey(). Each entry
 * stands for its own name.
 */
internal sealed class HiddenKeys {
    fun value(): String = javaClass.simpleName

    fun getKey(): String = value()

    object CounterHolder : HiddenKeys()
    object Entry : HiddenKeys()
    object OffsetHolder : HiddenKeys()
    object ScrollDelegate : HiddenKeys()
    object ScrollSeed : HiddenKeys()
    object ScrollStateHolder : HiddenKeys()
    object ScrollStateHolder23 : HiddenKeys()
    object ScrollStateHolder47 : HiddenKeys()
    object Slot : HiddenKeys()
    object StateFlag : HiddenKeys()
    object StateToken : HiddenKeys()
    object ViewportBounds : HiddenKeys()
}
