package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Salt values for the battery providers' keyed dispatch calls. Each call draws the next value of a counter.
 */
internal object CallSalt {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
