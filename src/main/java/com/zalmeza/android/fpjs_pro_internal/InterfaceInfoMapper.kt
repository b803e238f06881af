package com.zalmeza.android.fpjs_pro_internal

internal object InterfaceInfoMapper {
    private val signalName = ScrollStateHolder.InterfaceInfoKey.value

    @JvmStatic
    fun Outcome<List<NetworkAddressCollector.NetworkInterfaceInfo>, NetworkAddressCollector.CollectorState>.toInterfaceMaps(): Signal<List<Map<String, Any>>> {
        return when (this) {
            is SuccessOutcome -> {
                // There is one map per interface, holding its name, address and IPv6 list, in the
                // collector's order. An empty list gives an empty Ok.
                Signal.Ok(
                    signalName,
                    value.map { networkInterfaceInfo ->
                        mapOf<String, Any>(
                            ScrollStateHolder.InterfaceNameKey.value to networkInterfaceInfo.name,
                            ScrollStateHolder.InterfaceAddressKey.value to networkInterfaceInfo.address,
                            ScrollStateHolder.InterfaceIpv6AddressesKey.value to networkInterfaceInfo.ipv6Addresses
                        )
                    }
                )
            }

            is Err -> {
                // A PendingState error is reported as SecondaryError. Every other collector state
                // becomes Unknown.
                when (error) {
                    is NetworkAddressCollector.CollectorState.PendingState -> Signal.Failed(signalName, null, ErrorInfo.SpecificError.SecondaryError)
                    else -> Signal.Failed(signalName, null, ErrorInfo.SpecificError.Unknown)
                }
            }
        }
    }
}
