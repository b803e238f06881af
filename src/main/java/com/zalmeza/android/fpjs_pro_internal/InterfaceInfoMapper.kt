/*
 * Converts an Outcome that holds collected network interfaces into an ApiResponse under the
 * interface-info signal name. On success, each interface becomes one map of its name, its IPv4
 * addresses and its IPv6 addresses, in list order. On error, the collector state chooses the
 * failure kind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object InterfaceInfoMapper {
    private val signalName = SignalNameKeys.InterfaceInfoKey.value

    @JvmStatic
    fun Outcome<List<NetworkAddressCollector.NetworkInterfaceInfo>, NetworkAddressCollector.CollectorState>.toInterfaceMaps(): ApiResponse<List<Map<String, Any>>> {
        return when (this) {
            is SuccessOutcome -> {
                ApiResponse.Success(
                    signalName,
                    value.map { networkInterfaceInfo ->
                        mapOf<String, Any>(
                            SignalNameKeys.InterfaceNameKey.value to networkInterfaceInfo.name,
                            SignalNameKeys.InterfaceAddressKey.value to networkInterfaceInfo.ipv4Addresses,
                            SignalNameKeys.InterfaceIpv6AddressesKey.value to networkInterfaceInfo.ipv6Addresses
                        )
                    }
                )
            }

            is Err -> {
                // A PendingState error is reported as CancelledKind, and any other collector state
                // falls back to UnknownKind, both with a null value.
                when (error) {
                    is NetworkAddressCollector.CollectorState.PendingState -> ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.CancelledKind)
                    else -> ApiResponse.Failure(signalName, null, ErrorCode.ErrorKind.UnknownKind)
                }
            }
        }
    }
}
