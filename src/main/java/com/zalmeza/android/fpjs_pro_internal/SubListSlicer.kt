package com.zalmeza.android.fpjs_pro_internal

internal class SubListSlicer(private val source: List<String>): (List<Int>) -> List<String> {
    override fun invoke(p1: List<Int>): List<String> {
        return slice(p1)
    }

    // Elements strictly between the indices range[0] and range[1]
    fun slice(range: List<Int>): List<String> {
        // For range [2, 5] this returns source[3] and source[4]; adjacent indices give an empty
        // list.
        return source.slice(range[0] + 1..range[1] - 1)
    }
}
