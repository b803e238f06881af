/*
 * Maps the owner's telephony phone type to a PhoneType, throwing for any code outside the four
 * handled ones. Separately, its companion keeps a counter and a cached CPU time shared by every
 * caller, which throttle how often elapsed CPU time is re-read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import android.telephony.TelephonyManager

/**
 * Maps the owner's telephony manager phone type to a [PhoneType].
 */
internal class NoiseSource(private val owner: TelephonyProbe) : () -> PhoneType {

    internal companion object {

        @JvmField
        var counter: Int = 0

        @JvmField
        var cachedCpuClock: Int = 0

        // Refreshes the cached CPU time only once every 9326222 calls
        @JvmStatic
        fun getCPUClock(): Int {
            // Post-increment means the first call, at counter 0, refreshes, and the next 9326221
            // calls return the cache until the counter reaches 9326222.
            if (counter++ % 9326222 != 0) {
                return cachedCpuClock
            } else {
                // toInt keeps only the low 32 bits of the Long millisecond value.
                cachedCpuClock = Process.getElapsedCpuTime().toInt()
                return cachedCpuClock
            }
        }
    }

    override fun invoke(): PhoneType = phoneType()

    fun phoneType(): PhoneType = with(owner) {
        val telephonyManager = telephonyManager!!
        val phoneType = telephonyManager.phoneType

        val result = when (phoneType) {
            TelephonyManager.PHONE_TYPE_NONE -> PhoneType.None
            TelephonyManager.PHONE_TYPE_GSM -> PhoneType.Gsm
            TelephonyManager.PHONE_TYPE_CDMA -> PhoneType.Cdma
            TelephonyManager.PHONE_TYPE_SIP -> PhoneType.Sip
            else -> {
                throw Exception()
            }
        }

        return result
    }
}
