/*
 * Records the current network state from a ConnectivityManager and turns it into RawEntry items.
 * capture reads the active network first, then its capabilities, then the VPN flag and Private DNS
 * state. Each platform call is wrapped in runCatching, so a throwing lookup leaves only that field
 * null instead of aborting the capture. toRawEntries emits just the known fields and always ends
 * with the API level, so empty() yields a single entry.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal class NetworkSnapshot(
    private val networkType: String?,
    private val vpnActive: Boolean?,
    private val privateDns: String?,
    private val apiLevel: Int
) {
    /**
     * listOfNotNull drops unknown fields while keeping this order; for example, a snapshot from
     * empty() on API 33 gives only ("api", "33", 3).
     */
    fun toRawEntries(): List<RawEntry> = listOfNotNull(
        networkType?.let { RawEntry("net", it, 3) },
        vpnActive?.let { RawEntry("vpn", it.toString(), 3) },
        privateDns?.let { RawEntry("pdns", it, 3) },
        RawEntry("api", apiLevel.toString(), 3)
    )

    companion object {
        fun empty(): NetworkSnapshot = NetworkSnapshot(null, null, null, Build.VERSION.SDK_INT)

        fun capture(cm: android.net.ConnectivityManager?): NetworkSnapshot {
            val activeResult = runCatching { NetworkSnapshot.activeNetwork(cm) }
            val active = if (activeResult.isFailure) {
                null
            } else {
                activeResult.getOrNull()
            }
            // Capabilities are queried only when both a manager and an active network exist; a
            // throwing lookup also ends up as null here.
            val capabilities = if (active == null || cm == null) {
                null
            } else {
                runCatching { NetworkSnapshot.networkCapabilities(cm, active) }.getOrNull()
            }
            // Branch order matters: a missing manager or a failed lookup means unknown (null), a
            // successful lookup with no active network gives "none", and unreadable capabilities
            // give null, so offline stays distinct from unreadable.
            val type = when {
                cm == null || activeResult.isFailure -> null
                active == null -> "none"
                capabilities == null -> null
                else -> transportName(capabilities)
            }
            // Null whenever capabilities are null, so vpn is unknown rather than false in that
            // case.
            val vpn = capabilities?.let { runCatching { NetworkSnapshot.hasVpn(it) }.getOrNull() }
            val privateDns = when {
                // LinkProperties.isPrivateDnsActive exists only from API 28 (P); older levels, or
                // having no active network, leave this field null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val net = active
                    if (net != null) {
                        // The lambda parameter shadows the outer active; a Boolean becomes "on" or
                        // "off", and null from any step, or a throw, leaves the field null.
                        runCatching { NetworkSnapshot.privateDnsActive(cm, net) }.getOrNull()?.let { active ->
                            if (active) "on" else "off"
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
            return NetworkSnapshot(type, vpn, privateDns, Build.VERSION.SDK_INT)
        }

        private fun activeNetwork(cm: android.net.ConnectivityManager?): android.net.Network? =
            cm?.activeNetwork

        private fun networkCapabilities(
            cm: android.net.ConnectivityManager,
            active: android.net.Network
        ): android.net.NetworkCapabilities? = cm.getNetworkCapabilities(active)

        private fun hasVpn(nc: android.net.NetworkCapabilities): Boolean =
            nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN)

        private fun privateDnsActive(
            cm: android.net.ConnectivityManager?,
            active: android.net.Network
        ): Boolean? = cm?.getLinkProperties(active)?.isPrivateDnsActive

        // Checks run in order, so a network that reports both Wi-Fi and VPN transports yields
        // "wifi"; "vpn" appears only when none of the first three match.
        private fun transportName(nc: android.net.NetworkCapabilities): String? = runCatching {
            when {
                nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ->
                    "wifi"

                nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ->
                    "cellular"

                nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) ->
                    "ethernet"

                nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) ->
                    "vpn"

                else ->
                    "other"
            }
        }.getOrNull()
    }
}
