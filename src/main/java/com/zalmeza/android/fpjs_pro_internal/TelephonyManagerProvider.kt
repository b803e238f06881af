/*
 * Looks up the TelephonyManager system service through the stored application context on each
 * call, returning null instead of throwing when the lookup gives no TelephonyManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class TelephonyManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> TelephonyManager? {

    override fun invoke(p1: SafeWithTimeoutProContext): TelephonyManager? =
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

}
