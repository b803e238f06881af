/*
 * Holds a release string, an API level and an optional full SDK number.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object OsVersionSource {
    data class Status(
        val releaseVersion: String,
        val apiLevel: Int,
        val sdkIntFull: Int?,
    )
}
