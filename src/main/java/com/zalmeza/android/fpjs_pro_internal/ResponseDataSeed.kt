package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed values for ResponseData's keyed dispatch calls. Each call draws the next value of a counter.
 */
internal object ResponseDataSeed {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
