package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

/**
 * Seed values for keyed dispatch calls, taken from the process's elapsed CPU time.
 */
internal object ConstantsHelper {
    fun getCpuTime(): Int = Process.getElapsedCpuTime().toInt()
}
