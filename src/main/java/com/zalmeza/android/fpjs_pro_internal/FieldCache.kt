package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counters whose codes seed keyed dispatch calls. Each code() call draws the next value.
 */
internal object FieldCache {
    val counterB = Counter()

    class Counter {
        private val counter = AtomicInteger()

        fun code(): Int = counter.getAndIncrement()
    }
}
