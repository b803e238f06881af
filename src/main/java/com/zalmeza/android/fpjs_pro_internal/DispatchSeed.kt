package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed values for keyed dispatch calls. Each call draws the next value of a counter; Generator
 * keeps a counter of its own.
 */
internal object DispatchSeed {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()

    object Generator {
        private val counter = AtomicInteger()

        fun next(): Int = counter.getAndIncrement()
    }
}
