/*
 * Lists the device's network interfaces, with each one's IPv4 and IPv6 addresses as strings. The
 * scan runs inside safeWithTimeout. A null interface enumeration gives PendingState, and any
 * failure of the guarded block maps to Idle. ResultUtils.flatten then collapses the nested outcome
 * into one.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

internal class NetworkAddressCollector {

    class NetworkInterfaceInfo(
        val name: String,
        val ipv4Addresses: List<String>,
        val ipv6Addresses: List<String>
    )

    fun collectInterfaces(): Outcome<List<NetworkInterfaceInfo>, CollectorState> {
        val outcome = safeWithTimeout {
            val interfaces = NetworkInterface.getNetworkInterfaces()
                ?: return@safeWithTimeout Err(CollectorState.PendingState)
            // Each interface is read in its own try. An interface that throws yields null from
            // getOrDefault, and mapNotNull drops it instead of the whole list failing.
            val resultInfo = interfaces.toList().filterNotNull().mapNotNull { anInterface ->
                // An interface whose addresses cannot be read is skipped
                val interfaceInfo: Outcome<NetworkInterfaceInfo, Throwable> = try {
                    val name = anInterface.name
                    val ipv4Addresses = mutableListOf<String>()
                    val ipv6Addresses = mutableListOf<String>()

                    anInterface.inetAddresses.toList().forEach { inetAddress ->
                        val inetAddressString = inetAddress.hostAddress?.split('%')?.get(0) ?: return@forEach
                        when (inetAddress) {
                            is Inet4Address -> ipv4Addresses.add(inetAddressString)
                            is Inet6Address -> ipv6Addresses.add(inetAddressString)
                        }
                    }

                    SuccessOutcome(NetworkInterfaceInfo(name, ipv4Addresses, ipv6Addresses))
                } catch (e: Throwable) {
                    Err(e)
                }

                return@mapNotNull interfaceInfo.getOrDefault(null)
            }

            SuccessOutcome(resultInfo)
        }

        // A failure of the guarded collection itself is reported as Idle
        val mapped = when (outcome) {
            is SuccessOutcome -> outcome
            is Err -> Err(CollectorState.Idle)
        }

        return ResultUtils.flatten(mapped)
    }

    sealed class CollectorState {
        object PendingState : CollectorState()
        object Idle : CollectorState()
    }


}
