package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the SIM country ISO code from the owner's telephony manager.
 */
internal class SimCountryIsoProvider(private val owner: TelephonyProbe) : () -> String {
    override fun invoke(): String {
        val iso = simCountryIso()
        return iso
    }

    /**
     * Both !! calls throw NullPointerException when the owner has no telephony manager or the SIM
     * ISO is null.
     */
    fun simCountryIso(): String = with(owner) {
        val telephonyManager = telephonyManager!!
        val iso = telephonyManager.simCountryIso!!
        return iso
    }
}
