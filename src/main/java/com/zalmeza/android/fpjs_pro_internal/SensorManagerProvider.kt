/*
 * Looks up the sensor manager system service. A no-argument call returns a nullable result, and an
 * overload that takes a timeout context casts to a non-null type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.internal.Lambda

internal class SensorManagerProvider internal constructor(private val context: Context) :
    Lambda<SensorManager?>(0),
    Function0<SensorManager?>,
    (SafeWithTimeoutProContext) -> SensorManager? {

    fun getSensorManager(): SensorManager? {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }

    override fun invoke(): SensorManager? {
        return getSensorManager()
    }

    /**
     * The timeout context is not used, and the non-null cast throws if the service lookup returns
     * null.
     */
    override fun invoke(p1: SafeWithTimeoutProContext): SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

}
