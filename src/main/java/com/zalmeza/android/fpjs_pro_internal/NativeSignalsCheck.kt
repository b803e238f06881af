/*
 * Works like the index 1 check, but reads element 0 of D8871's result; the companion keeps a
 * process-wide, counter-based cache of the runtime's max memory.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.UnknownError

internal class NativeSignalsCheck(private val owner: FieldCacheOwner) : () -> Boolean?
{
    override fun invoke() =
        checkNativeSignals()

    fun checkNativeSignals(): Boolean?
    {
        val signals = owner.getNativeSignales()
        val context = owner.getContext()
        if( !NativeSignals.isAvailable() )
            throw FingerprintException(UnknownError())
        return signals.D8871(context)
            ?.get(0)
            ?.let { it != 0 }
    }

    companion object
    {
        // Starts at 0, but the first call always overwrites it because callCounter also starts at
        // 0.
        @JvmField var cachedMaxMemory: Int = 0
        @JvmField var callCounter = 0

        // Re-reads the runtime's max memory only once every 6422251 calls.
        @JvmStatic
        fun getMaxMemory(): Int
        {
            // The post-increment tests the old count, so calls 0, 6422251 and 12844502 re-read the
            // value, while call 1 sees 1 % 6422251 = 1 and reuses the cache.
            val shouldRecalculate = callCounter++ % 6422251 == 0
            if( shouldRecalculate )
                cachedMaxMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMaxMemory
        }
    }
}
