package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed values for ResponseMapper's keyed dispatch calls. Each call draws the next value of a counter.
 */
internal object ResponseMapperSeed {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
