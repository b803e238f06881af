package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Source of the battery providers: the context, the sticky battery-changed Intent and the
 * platform BatteryManager, read through the keyed dispatch.
 */
internal class BatteryInfoProvider(val context: Context) {

    /**
     * The last sticky ACTION_BATTERY_CHANGED broadcast; null when none was sent yet.
     */
    fun batteryIntent(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    fun batteryManager(): BatteryManager? =
        context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager

    companion object {
        /**
         * Reads from args[0] (a BatteryInfoProvider). The value is chosen by the sum of the two
         * fixed arguments; the salt arguments are not used.
         */
        @JvmStatic
        fun dispatch(
            args: Array<Any>,
            a: Int,
            saltA: Int,
            b: Int,
            saltB: Int,
            saltD: Int,
            saltC: Int,
        ): Any? {
            val provider = args[0] as BatteryInfoProvider
            return when (a + b) {
                0 -> provider.context
                6 -> provider.batteryManager()
                7 -> provider.batteryIntent()
                else -> throw IllegalArgumentException()
            }
        }
    }
}
