/*
 * Interface returning a list of CameraInfo entries from getCameraInfo.
 */
package com.zalmeza.android.fpjs_pro_internal

interface CameraInfoProvider {
    fun getCameraInfo(): List<CameraInfo>
}
