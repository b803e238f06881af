/*
 * Two fixed states, idle or ready, with no attached data.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class ResultState {
    object Idle : ResultState()
    object Ready : ResultState()
}
