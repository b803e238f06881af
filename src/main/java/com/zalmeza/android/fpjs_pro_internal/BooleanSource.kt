/*
 * Holds FailureReason, the two ways a boolean source can fail.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object BooleanSource {
    enum class FailureReason {
        Cancelled,
        Failed,
    }
}
