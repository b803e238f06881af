package com.zalmeza.android.fpjs_pro_internal

/**
 * All fields are text; cameraName holds the camera index.
 */
data class CameraInfo(
    val cameraName: String,
    val cameraType: String,
    val cameraOrientation: String,
) {
    companion object {
        /**
         * Keyed access used by the camera list conversion: key + check 1 reads cameraType of
         * args[0]. The seed arguments only disguise the call.
         */
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(first: Int, key: Int, check: Int, second: Int, args: Array<Any>, third: Int, fourth: Int): Any =
            when (key + check) {
                1 -> (args[0] as CameraInfo).cameraType
                else -> throw IllegalArgumentException()
            }
    }
}
