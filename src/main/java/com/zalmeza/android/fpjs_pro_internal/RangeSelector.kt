package com.zalmeza.android.fpjs_pro_internal

/**
 * Picks a value from a range for a host; the same host always gets the same value.
 */
internal object RangeSelector {
    fun pick(range: IntRange, host: String): Int {
        require(!range.isEmpty()) { "Empty range" }
        val size = range.last.toLong() - range.first.toLong() + 1
        return (range.first + Math.floorMod(host.hashCode().toLong(), size)).toInt()
    }
}
