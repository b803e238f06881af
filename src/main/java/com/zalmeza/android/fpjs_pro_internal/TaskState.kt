/*
 * Enum of task states whose only entry is QUEUED.
 */
package com.zalmeza.android.fpjs_pro_internal

internal enum class TaskState {
    QUEUED,
}
