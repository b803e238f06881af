package com.zalmeza.android.fpjs_pro_internal

/**
 * Derives the state counter kept in location diagnostics: the number of reports.
 */
internal object StateCounters {
    fun compute(reports: List<*>): Int = reports.size
}
