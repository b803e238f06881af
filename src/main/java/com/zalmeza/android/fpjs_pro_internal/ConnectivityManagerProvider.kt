/*
 * Looks up the ConnectivityManager system service through the stored application context on each
 * call, returning null rather than throwing when the lookup gives no ConnectivityManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class ConnectivityManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> ConnectivityManager? {

    override fun invoke(p1: SafeWithTimeoutProContext): ConnectivityManager? =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

}
