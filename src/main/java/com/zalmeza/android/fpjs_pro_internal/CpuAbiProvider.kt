/*
 * Supplies the device's most preferred CPU ABI, Build.SUPPORTED_ABIS[0], when invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object CpuAbiProvider: () -> String {
    override fun invoke(): String = getPrimaryAbi()

    fun getPrimaryAbi(): String = Build.SUPPORTED_ABIS[0]
}
