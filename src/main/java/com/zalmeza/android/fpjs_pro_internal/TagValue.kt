/*
 * Models a tag as Empty or as Text wrapping a nullable string; create returns Empty when the
 * value, lowercased with Locale.ROOT, equals the EmptyTagKey key. The companion also keeps mutable
 * counters that every nextId call shares.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock
import java.util.Locale

internal sealed class TagValue {

    internal object Empty : TagValue()

    internal class Text(private val value: String?) : TagValue()

    companion object Factory {
        private const val UPDATE_TIME_INTERVAL = 9693827

        var idCounter = 0
        var cachedTime: Int = 0

        fun create(value: String?): TagValue {
            return if (value?.lowercase(Locale.ROOT) == MapKeys.EmptyTagKey.getKey()) {
                Empty
            } else {
                Text(value)
            }
        }

        // Returns the elapsed realtime, refreshed only once every UPDATE_TIME_INTERVAL calls
        fun nextId(): Int {
            // The first call always refreshes, since idCounter starts at 0.
            if (idCounter % UPDATE_TIME_INTERVAL == 0) {
                cachedTime = SystemClock.elapsedRealtime().toInt()
            }
            idCounter++
            return cachedTime
        }
    }
}
