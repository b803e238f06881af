/*
 * Holds mutable session fields, each @Volatile so that a write on one thread is seen by reads on
 * other threads. The companion hands out the process uid from a cache, and Noise supplies an
 * increasing counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

data class SessionRecord(
    @Volatile @JvmField var primaryId: String? = null,
    @Volatile @JvmField var secondaryId: String? = null,
    @Volatile @JvmField var code: Int? = null,
    @Volatile var status: Int = 0,
    @Volatile @JvmField var timeA: Long? = null,
    @Volatile @JvmField var timeB: Long? = null,
    @Volatile @JvmField var timeC: Long? = null,
    @Volatile @JvmField var timeD: Long? = null,
    @Volatile @JvmField var timeE: Long? = null,
    @Volatile @JvmField var timeF: Long? = null,
    @Volatile @JvmField var tag: String? = null,
) {

    companion object {
        private var cachedUid: Int = 0
        private var callCounter: Int = 0

        fun uid(): Int {
            // A refresh happens when the counter is 0, 7002977, 14005954 and so on. The first call
            // therefore always queries Process.myUid(), and later calls reuse that value.
            val shouldRefresh = callCounter % 7002977 == 0
            callCounter++

            if (shouldRefresh) {
                cachedUid = Process.myUid()
            }

            return cachedUid
        }
    }

    /**
     * Noise values for ComponentRegistry's keyed dispatch calls: each call draws the next value of a
     * counter.
     */
    object Noise {
        private val counter = java.util.concurrent.atomic.AtomicInteger()

        /**
         * getAndIncrement returns the value before the increment, so the first call yields 0.
         */
        @JvmStatic
        fun next(): Int = counter.getAndIncrement()
    }

    override fun toString(): String = ""
}
