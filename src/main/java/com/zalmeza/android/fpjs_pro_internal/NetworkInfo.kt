/*
 * Reduces the device's active network to one Transport value. Transport.resolve goes from the
 * ConnectivityManager to the active Network and then to its NetworkCapabilities. It returns null
 * at the first missing step and otherwise wraps the chosen Transport in a NetworkInfo.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Transport of the active network.
 */
internal class NetworkInfo(val transport: Transport) {

    enum class Transport {
        WIFI,
        CELLULAR,
        ETHERNET,
        VPN,
        BLUETOOTH,
        OTHER;

        companion object {
            /**
             * Null when there is no manager, no active network or no capabilities for it.
             */
            fun resolve(cm: ConnectivityManager?): NetworkInfo? {
                val manager = cm ?: return null
                val network = manager.activeNetwork ?: return null
                val capabilities = manager.getNetworkCapabilities(network) ?: return null
                // The first matching check wins, so a VPN over Wi-Fi that reports both transports
                // gives VPN. Capabilities with none of the five listed transports give OTHER.
                val transport = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> VPN
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> CELLULAR
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> BLUETOOTH
                    else -> OTHER
                }
                return NetworkInfo(transport)
            }
        }
    }
}
