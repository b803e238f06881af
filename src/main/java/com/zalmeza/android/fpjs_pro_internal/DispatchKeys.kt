package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed values for the location lookup's keyed dispatch call. Each call draws the next value of a counter.
 */
internal object DispatchKeys {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
