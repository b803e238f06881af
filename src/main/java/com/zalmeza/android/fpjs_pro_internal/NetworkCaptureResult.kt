package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Snapshot of the device network state as diagnostic fields.
 */
internal class NetworkCaptureResult private constructor(
    private val entries: List<RawEntry>,
) {
    fun fields(): List<RawEntry> = entries

    companion object {
        fun notCaptured(): NetworkCaptureResult = NetworkCaptureResult(listOf(RawEntry("net", "not_captured", 9)))

        /**
         * Reads the default network and its capabilities. Any failure, such as a missing
         * permission, is reported as "net=error" instead of being thrown.
         */
        fun capture(connectivityManager: ConnectivityManager?): NetworkCaptureResult {
            if (connectivityManager == null) {
                return NetworkCaptureResult(listOf(RawEntry("net", "no_manager", 9)))
            }
            return runCatching {
                val network = connectivityManager.activeNetwork
                    ?: return@runCatching NetworkCaptureResult(listOf(RawEntry("net", "none", 9)))
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                    ?: return@runCatching NetworkCaptureResult(listOf(RawEntry("net", "unknown", 9)))
                val transport = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cell"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "eth"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                    else -> "other"
                }
                NetworkCaptureResult(
                    listOfNotNull(
                        RawEntry("net", transport, 9),
                        RawEntry(
                            "validated",
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).toString(),
                            4,
                        ),
                        RawEntry("vpn", "true", 4).takeIf {
                            transport != "vpn" && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        },
                    ),
                )
            }.getOrElse { NetworkCaptureResult(listOf(RawEntry("net", "error", 9))) }
        }
    }
}
