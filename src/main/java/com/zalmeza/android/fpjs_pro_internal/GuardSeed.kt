package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicInteger

/**
 * Seed for guard checks. Each call draws the next value of a counter.
 */
internal object GuardSeed {
    private val counter = AtomicInteger()

    fun value(): Int = counter.getAndIncrement()
}
