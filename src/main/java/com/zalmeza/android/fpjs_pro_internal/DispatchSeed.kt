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

// Other callers' names for the same counter; the dispatchers they feed take the same branch
// whatever seed values they get.
internal typealias CallSalt = DispatchSeed
internal typealias DispatchNoise = DispatchSeed
internal typealias DispatchKey = DispatchSeed
internal typealias DispatchKeys = DispatchSeed
internal typealias ResponseMapperSeed = DispatchSeed
internal typealias ResponseDataSeed = DispatchSeed
internal typealias ResponseDataAccessSeed = DispatchSeed
