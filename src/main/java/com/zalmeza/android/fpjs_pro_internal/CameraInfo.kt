package com.zalmeza.android.fpjs_pro_internal

/**
 * All fields are text; cameraName holds the camera index.
 */
data class CameraInfo(
    val cameraName: String,
    val cameraType: String,
    val cameraOrientation: String,
)
