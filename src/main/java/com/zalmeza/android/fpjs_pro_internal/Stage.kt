package com.zalmeza.android.fpjs_pro_internal

/**
 * Stage of an identification call. The label is reported as the "stage" field.
 */
internal enum class Stage(val label: String) {
    CONFIG("config"),
    QUEUED("queued"),
    NETWORK("network"),
}
