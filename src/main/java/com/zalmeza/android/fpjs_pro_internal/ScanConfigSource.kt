/*
 * Contract for anything that produces a ScanConfig each time load is called.
 */
package com.zalmeza.android.fpjs_pro_internal

interface ScanConfigSource {
    fun load(): ScanConfig
}
