/*
 * Closed set of mobile data connection states, one singleton object per telephony data state code,
 * so a when over them can be exhaustive.
 */
package com.zalmeza.android.fpjs_pro_internal

// Mobile data connection state, one per TelephonyManager.getDataState() value
internal sealed class DataState {
    internal object HandoverInProgress : DataState()
    internal object Disconnected : DataState()
    internal object Connecting : DataState()
    internal object Connected : DataState()
    internal object Suspended : DataState()
    internal object Disconnecting : DataState()
    internal object Unknown : DataState()
}
