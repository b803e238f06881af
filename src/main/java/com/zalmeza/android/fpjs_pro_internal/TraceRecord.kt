package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager

/**
 * Progress of one identification call, kept for diagnostics: its stage, the times each stage was
 * reached, the network probe and the network state captured along the way.
 */
internal class TraceRecord(
    val name: String,
    val startedAt: Long?,
    val timeoutMillis: Long?,
) {
    @Volatile
    var stage: Stage = Stage.CONFIG

    @Volatile
    var queuedAt: Long? = null

    @Volatile
    var signalsAt: Long? = null

    /**
     * Index of the endpoint the request of this call goes to.
     */
    @Volatile
    var endpointSlot: Int = 0

    @Volatile
    var networkProbe: MemoryProbe? = null

    /**
     * Network state captured when the SDK itself failed.
     */
    @Volatile
    var sdkNetworkInfo: NetworkSnapshot? = null

    @Volatile
    private var networkCapture: NetworkSnapshot? = null

    /**
     * The network state is captured on first use and then reused for this call.
     */
    fun networkInfo(connectivityManager: ConnectivityManager?): NetworkSnapshot? {
        return networkCapture ?: NetworkSnapshot.capture(connectivityManager).also { networkCapture = it }
    }

    /**
     * Holds the record of the call in progress; null while none is running.
     */
    object EMPTY {
        @Volatile
        var requestCache: TraceRecord? = null
    }
}
