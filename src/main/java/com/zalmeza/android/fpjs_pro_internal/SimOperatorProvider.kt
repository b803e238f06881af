package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the SIM operator code; fails when no telephony manager is available.
 */
internal class SimOperatorProvider(private val owner: TelephonyProbe) : () -> String? {
    override fun invoke(): String? {
        val operator: String?
        operator = simOperator()
        return operator
    }

    /**
     * A missing telephony manager throws ElapsedTimeException, but a null operator from the
     * manager is returned as null.
     */
    fun simOperator(): String? = with(owner) {
        if (telephonyManager == null) {
            throw ElapsedTimeException()
        }
        val operator = telephonyManager!!.simOperator
        return operator
    }
}
