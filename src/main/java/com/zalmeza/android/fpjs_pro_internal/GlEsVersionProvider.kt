/*
 * Reads the OpenGL ES version string from the activity manager's device configuration info.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class GlEsVersionProvider(
    private val owner: ActivityManagerServiceProvider
) : () -> String {
    override fun invoke(): String = getGlEsVersion()

    fun getGlEsVersion(): String = owner.getActivityManager()!!.deviceConfigurationInfo!!.glEsVersion!!
}
