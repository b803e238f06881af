package com.zalmeza.android.fpjs_pro_internal

/**
 * An installed application read by reflection; the accessors keep their hidden names.
 */
class ReflectiveInstalledApplication(
    private val packageName: String,
    private val processName: String,
    private val sourceDir: String,
) {
    fun D8871(): String = packageName

    fun setPivotYN16904(): String = processName

    fun vD14832N6715(): String = sourceDir
}
