/*
 * Reports whether a location fix was flagged as coming from a mock provider, choosing the platform
 * API by SDK level. The context argument is not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationMockCheckLambda(
    private val location: Location
) : Function1<SafeWithTimeoutProContext, Boolean> {
    override fun invoke(context: SafeWithTimeoutProContext): Boolean {
        // isMock exists only from API 31 (S); older releases have just the deprecated
        // isFromMockProvider.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION")
            location.isFromMockProvider
        } else {
            location.isMock
        }
    }
}
