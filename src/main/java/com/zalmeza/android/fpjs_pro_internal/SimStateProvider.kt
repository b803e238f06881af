package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the SIM state; fails when no telephony manager is available.
 */
internal class SimStateProvider(private val owner: TelephonyProbe) : () -> Int {
    override fun invoke(): Int {
        val state = simState()
        return state
    }

    /**
     * Returns the raw SIM state int unmapped, and throws ElapsedTimeException without a manager.
     */
    fun simState(): Int = with(owner) {
        if (telephonyManager == null) {
            throw ElapsedTimeException()
        }
        return telephonyManager!!.simState
    }
}
