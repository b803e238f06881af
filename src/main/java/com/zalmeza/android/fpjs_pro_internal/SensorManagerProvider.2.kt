package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class SensorManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> SensorManager {

    /**
     * Hard cast: if the sensor service comes back null or of another type, this throws.
     */
    override fun invoke(p1: SafeWithTimeoutProContext): SensorManager =
        appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

}
