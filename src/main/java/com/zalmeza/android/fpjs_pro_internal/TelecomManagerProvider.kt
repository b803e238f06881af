/*
 * Looks up the TelecomManager system service through the stored application context on each call,
 * returning null instead of throwing when the lookup gives no TelecomManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telecom.TelecomManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class TelecomManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> TelecomManager? {

    override fun invoke(p1: SafeWithTimeoutProContext): TelecomManager? =
        appContext.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager

}
