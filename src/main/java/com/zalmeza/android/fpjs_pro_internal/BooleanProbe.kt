/*
 * Holds ProbeError, the two failure reasons a boolean probe reports.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanProbe {
    enum class ProbeError {
        Cancelled,
        Failed,
    }
}
