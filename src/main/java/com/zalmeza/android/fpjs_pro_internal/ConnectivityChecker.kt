/*
 * Decides whether the device appears to have internet access, and answers true whenever it cannot
 * tell: a null manager or any exception from the queries counts as connected.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object ConnectivityChecker {
    fun hasInternetConnection(connectivityManager: ConnectivityManager?): Boolean {
        if (connectivityManager == null) return true

        return runCatching {
            // An existing default network is treated as connected
            if (connectivityManager.activeNetwork != null) {
                return@runCatching true
            }

            // This is reached only when there is no active network. Here a network counts only if
            // it declares the internet capability, and an empty list gives false.
            val allNetworks = connectivityManager.allNetworks ?: emptyArray()

            allNetworks.any { network ->
                if (network == null) return@any false

                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }.getOrDefault(true)
    }
}
