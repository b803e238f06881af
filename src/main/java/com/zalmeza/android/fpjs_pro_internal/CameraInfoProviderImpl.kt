/*
 * Reads every camera reported by the deprecated android.hardware.Camera API into CameraInfo
 * records, each named by its index. getCameraInfo runs the read inside safeWithTimeout and falls
 * back to an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Camera

class CameraInfoProviderImpl : CameraInfoProvider {

    // Any failure while reading camera info yields an empty list.
    override fun getCameraInfo(): List<CameraInfo> =
        safeWithTimeout { getCameras() }.getOrDefault(emptyList())

    @Suppress("DEPRECATION")
    private fun getCameras(): List<CameraInfo> {
        val numCameras = Camera.getNumberOfCameras()

        // Builds one record per index from 0 to numCameras minus 1, so zero cameras gives an empty
        // list.
        return (0 until numCameras).map { index ->
            var cameraType = ""
            var cameraOrientation = ""

            Camera.CameraInfo().also {
                Camera.getCameraInfo(index, it)

                cameraType = getCameraFacing(it.facing)
                cameraOrientation = it.orientation.toString()
            }

            CameraInfo(
                index.toString(),
                cameraType,
                cameraOrientation
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun getCameraFacing(facing: Int): String = when (facing) {
        Camera.CameraInfo.CAMERA_FACING_BACK -> "back"
        Camera.CameraInfo.CAMERA_FACING_FRONT -> "front"
        else -> ""
    }
}
