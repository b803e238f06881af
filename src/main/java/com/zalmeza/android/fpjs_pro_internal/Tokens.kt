package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden string tokens read from Java through INSTANCE.getValue(). Each entry stands for its own
 * name.
 */
internal sealed class Tokens {
    fun getValue(): String = javaClass.simpleName

    object CounterHolder31 : Tokens()
    object CounterHolder34 : Tokens()
    object CounterHolder38 : Tokens()
    object ScrollStateHolder092 : Tokens()
    object ScrollStateHolder13 : Tokens()
    object ScrollStateHolder35 : Tokens()
    object ScrollStateHolder39 : Tokens()
    object ScrollStateVariantA : Tokens()
    object ScrollStateVariantB : Tokens()
    object ScrollStateVariantC : Tokens()
    object Slot12 : Tokens()
    object StateHolderBz : Tokens()
    object StateToken38 : Tokens()
    object StateToken40 : Tokens()
    object StateToken45 : Tokens()
}
