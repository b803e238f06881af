package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed values for the client's keyed dispatch calls. Each call draws the next value of a counter.
 */
internal object DispatchNoise {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
