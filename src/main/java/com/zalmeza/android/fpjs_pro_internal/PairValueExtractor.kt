package com.zalmeza.android.fpjs_pro_internal

internal object PairValueExtractor: (List<Pair<String, Int>>) -> Int? {
    override fun invoke(p1: List<Pair<String, Int>>): Int? {
        return extractValue(p1)
    }

    // Yields the second pair's value only when both pairs have blank keys
    fun extractValue(list: List<Pair<String, Int>>): Int? {
        // Throws IndexOutOfBoundsException on fewer than two pairs; any later pairs are ignored.
        val firstKey = list[0].first
        val (secondKey, secondValue) = list[1]
        // Keys of only whitespace also count as blank.
        if (firstKey.isBlank() && secondKey.isBlank()) {
            return secondValue
        }
        return null
    }
}
