package com.zalmeza.android.fpjs_pro_internal

/**
 * Keyed dispatch for the location lookup. The call is chosen by the sum of the two fixed
 * arguments; the key arguments are not used.
 */
internal object ReflectiveCaller {
    @JvmStatic
    fun dispatch(
        keyD: Int,
        args: Array<Any?>,
        a: Int,
        keyB: Int,
        b: Int,
        keyC: Int,
        keyA: Int,
    ): Any? = when (a + b) {
        1 -> (args[0] as LocationFetcher).lastKnownLocation()
        else -> throw IllegalArgumentException()
    }
}
