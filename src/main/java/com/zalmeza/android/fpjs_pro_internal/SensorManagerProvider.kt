package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import kotlin.jvm.internal.Lambda

private class SensorManagerProvider(private val context: Context) :
    Lambda<SensorManager?>(0),
    Function0<SensorManager?> {

    fun getSensorManager(): SensorManager? {
        // A null service passes the nullable cast; another service type throws ClassCastException.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }

    override fun invoke(): SensorManager? {
        return getSensorManager()
    }
}
