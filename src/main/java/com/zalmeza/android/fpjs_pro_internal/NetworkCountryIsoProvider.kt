package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the network country ISO code from the owner's telephony manager.
 */
internal class NetworkCountryIsoProvider(private val owner: TelephonyProbe) : () -> String {
    override fun invoke(): String {
        val iso = networkCountryIso()
        return iso
    }

    /**
     * Both !! calls throw NullPointerException when the telephony manager or the network ISO is
     * null.
     */
    fun networkCountryIso(): String = with(owner) {
        val telephonyManager = telephonyManager!!
        val iso = telephonyManager.networkCountryIso!!
        return iso
    }
}
