/*
 * Lists which location permissions the owner reports as granted: Ready for fine location, then
 * Idle for coarse. The result holds none, one or both, in that order.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationPermissionStates(
    private val owner: LocationProviderList
) : (SafeWithTimeoutProContext) -> List<ResultState> {

    override fun invoke(
        context: SafeWithTimeoutProContext
    ): List<ResultState> =
        buildList {
            if (
                owner.hasPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // The checks are independent, so an owner holding only the coarse permission gives
                // [Idle].
                add(ResultState.Ready)
            }

            if (
                owner.hasPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                add(ResultState.Idle)
            }
        }
}
