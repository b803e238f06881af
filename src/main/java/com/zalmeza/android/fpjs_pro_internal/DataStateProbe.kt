/*
 * Turns the owner's current telephony data state into a DataState, usable directly as a function
 * because invoke delegates to dataState; each call reads the state afresh.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

/**
 * Maps the owner's telephony manager data state to a [DataState].
 */
internal class DataStateProbe(private val owner: TelephonyProbe) : () -> DataState {

    override fun invoke(): DataState = dataState()

    fun dataState(): DataState = with(owner) {
        // The non-null assertion throws if the owner has no telephony manager.
        val telephonyManager = telephonyManager!!
        val dataState = when (telephonyManager.dataState) {
            TelephonyManager.DATA_UNKNOWN -> DataState.Unknown
            TelephonyManager.DATA_DISCONNECTED -> DataState.Disconnected
            TelephonyManager.DATA_CONNECTING -> DataState.Connecting
            TelephonyManager.DATA_CONNECTED -> DataState.Connected
            TelephonyManager.DATA_SUSPENDED -> DataState.Suspended
            TelephonyManager.DATA_DISCONNECTING -> DataState.Disconnecting
            // Any code outside these seven constants throws instead of falling back to Unknown.
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> DataState.HandoverInProgress
            else -> throw Exception()
        }
        return dataState
    }
}
