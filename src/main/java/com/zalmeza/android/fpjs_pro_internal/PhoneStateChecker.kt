/*
 * Defines a closed set of two singleton permission states, Cancelled and Unavailable.
 */
package com.zalmeza.android.fpjs_pro_internal

object PhoneStateChecker {
    sealed class PermissionState {
        object Cancelled : PermissionState()
        object Unavailable : PermissionState()
    }
}
