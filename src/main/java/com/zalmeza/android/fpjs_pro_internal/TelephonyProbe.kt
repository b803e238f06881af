package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

/**
 * Holds the telephony manager the telephony providers read from; null when the device has none.
 */
internal class TelephonyProbe(val telephonyManager: TelephonyManager?)
