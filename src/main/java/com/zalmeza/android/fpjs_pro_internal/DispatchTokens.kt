package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Token sources for keyed dispatch calls. Each source hands out the next value of its own counter.
 */
internal sealed class DispatchTokens {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()

    object Source : DispatchTokens()
}
