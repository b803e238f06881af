package com.zalmeza.android.fpjs_pro_internal

/**
 * Counts over session records. dispatch() routes by key + check, as the callers' constant pairs
 * imply; the token arguments only disguise the call.
 */
internal object Counters {
    @Suppress("UNUSED_PARAMETER")
    fun dispatch(first: Int, key: Int, second: Int, check: Int, third: Int, fourth: Int, args: Array<Any>): Any =
        when (key + check) {
            1 -> countEntries(args[0] as List<*>).toLong()
            else -> throw IllegalArgumentException()
        }

    fun countEntries(records: List<*>): Int = records.size
}
