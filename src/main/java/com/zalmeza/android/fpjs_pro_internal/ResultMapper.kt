/*
 * Turns the outcome of a cell-info query into an ApiResponse under the CellInfoList key. On
 * success, toDeviceMap flattens each NetworkCellInfo into a key-value map. Some fields are read
 * directly and others through NetworkCellInfo.dispatch, which draws four values from
 * DispatchSeed.Generator per field. On error, the exception or its direct cause selects the
 * Failure kind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper {
    private val resultKey = Keys.CellInfoList.value()
    fun mapResult(
        result: Outcome<List<NetworkCellInfo>, Throwable>
    ): ApiResponse<List<Map<String, Any?>>> {
        val response: ApiResponse<List<Map<String, Any?>>> = when (result) {
            is SuccessOutcome -> {
                val cellInfos = result.value
                val key = resultKey
                // Produces one map per cell, in the same order as the input; an empty list still
                // gives a Success with an empty list.
                val entries = cellInfos.map<NetworkCellInfo, Map<String, Any?>> {
                    toDeviceMap(it)
                }

                ApiResponse.Success(
                    key,
                    entries
                )
            }

            is Err -> {
                val ex = result.error
                // The checks run in order and look only one level into cause. DeviceException wins
                // over InternalException, so an InternalException wrapping a DeviceException gives
                // CancelledKind. A cause nested deeper than that falls through to UnknownKind.
                val error: ApiResponse<List<Map<String, Any?>>> =
                    if (ex is DeviceException || ex.cause is DeviceException) {
                        ApiResponse.Failure(
                            resultKey,
                            null,
                            ErrorCode.ErrorKind.CancelledKind
                        )
                    } else if (ex is InternalException || ex.cause is InternalException) {
                        ApiResponse.Failure(
                            resultKey,
                            null,
                            ErrorCode.ErrorKind.FailedKind
                        )
                    } else {
                        ApiResponse.Failure(
                            resultKey,
                            null,
                            ErrorCode.ErrorKind.UnknownKind
                        )
                    }
                error
            }
        }

        return response
    }

    /**
     * buildMap keeps insertion order, so every map starts with type, mobile, registered and level,
     * followed by whichever optional fields are present, in the order written below.
     */
    private fun toDeviceMap(info: NetworkCellInfo): Map<String, Any?> {
        return buildMap {
            // Some values are read through the dispatcher; three of its seed arguments
            // are fetched before each call and the fourth inline, in this order.
            val typeKey = Keys.Type.value()
            // The seeds are not passed in fetch order: the second one goes into the second
            // dispatch parameter, while the first and third go into the last two parameters.
            val typeFirst = DispatchSeed.Generator.next()
            val typeSecond = DispatchSeed.Generator.next()
            val typeThird = DispatchSeed.Generator.next()
            // The dispatch result is cast to CellType and stored as its code(); any other return
            // type throws ClassCastException, which nothing in mapResult catches.
            this.put(
                typeKey,
                (NetworkCellInfo.dispatch(
                    -277936758, typeSecond, 277936762, DispatchSeed.Generator.next(),
                    arrayOf<Any?>(info), typeFirst, typeThird
                ) as CellType).code()
            )
            val mobileKey = Keys.Mobile.value()
            val mobileFirst = DispatchSeed.Generator.next()
            val mobileSecond = DispatchSeed.Generator.next()
            val mobileThird = DispatchSeed.Generator.next()
            // Stored without a null check, because the cast to a non-null Boolean means a null
            // result throws instead of being skipped.
            this.put(
                mobileKey,
                NetworkCellInfo.dispatch(
                    1466600117, mobileSecond, -1466600117, DispatchSeed.Generator.next(),
                    arrayOf<Any?>(info), mobileFirst, mobileThird
                ) as Boolean
            )
            // Read straight from the property, so this field draws no seeds from the generator.
            this.put(
                Keys.Registered.value(),
                info.isRegistered
            )
            val levelKey = Keys.Level.value()
            val levelFirst = DispatchSeed.Generator.next()
            val levelSecond = DispatchSeed.Generator.next()
            val levelThird = DispatchSeed.Generator.next()
            // Cast to a non-null Int, so level is always present, unlike the nullable fields that
            // follow.
            this.put(
                levelKey,
                NetworkCellInfo.dispatch(
                    -166800574, levelSecond, 166800575, DispatchSeed.Generator.next(),
                    arrayOf<Any?>(info), levelFirst, levelThird
                ) as Int
            )
            // From here on, each key is added only when its value is non-null, so a cell's map can
            // hold as few as the four keys above.
            val signalStrength = info.signalStrength
            if (signalStrength != null) {
                put(
                    Keys.SignalStrength.value(),
                    signalStrength
                )
            }
            val timestamp = info.timestamp
            if (timestamp != null) {
                put(
                    Keys.Timestamp.value(),
                    timestamp
                )
            }
            val mccFirst = DispatchSeed.Generator.next()
            val mccSecond = DispatchSeed.Generator.next()
            val mccThird = DispatchSeed.Generator.next()
            // Cast to String?, while the matching mnc is read directly from the property below
            // without the dispatcher.
            val mcc = NetworkCellInfo.dispatch(
                1085500149, mccSecond, -1085500144, DispatchSeed.Generator.next(),
                arrayOf<Any?>(info), mccFirst, mccThird
            ) as String?
            if (mcc != null) {
                put(
                    Keys.Mcc.value(),
                    mcc
                )
            }
            val mnc = info.mnc
            if (mnc != null) {
                put(
                    Keys.Mnc.value(),
                    mnc
                )
            }
            val lacFirst = DispatchSeed.Generator.next()
            val lacSecond = DispatchSeed.Generator.next()
            val lacThird = DispatchSeed.Generator.next()
            // Like the other dispatched optional fields, a null result simply leaves Lac out of
            // the map, yet it still draws four seeds.
            val lac = NetworkCellInfo.dispatch(
                371569914, lacSecond, -371569906, DispatchSeed.Generator.next(),
                arrayOf<Any?>(info), lacFirst, lacThird
            ) as Int?
            if (lac != null) {
                put(
                    Keys.Lac.value(),
                    lac
                )
            }
            val ciFirst = DispatchSeed.Generator.next()
            val ciSecond = DispatchSeed.Generator.next()
            val ciThird = DispatchSeed.Generator.next()
            // Cast to Long?, whereas lac, tac and nid are cast to Int?, so this call must return a
            // Long or null for the cast to succeed.
            val ci = NetworkCellInfo.dispatch(
                726315851, ciSecond, -726315844, DispatchSeed.Generator.next(),
                arrayOf<Any?>(info), ciFirst, ciThird
            ) as Long?
            if (ci != null) {
                put(
                    Keys.Ci.value(),
                    ci
                )
            }
            val pci = info.pci
            if (pci != null) {
                put(
                    Keys.Pci.value(),
                    pci
                )
            }
            val tacFirst = DispatchSeed.Generator.next()
            val tacSecond = DispatchSeed.Generator.next()
            val tacThird = DispatchSeed.Generator.next()
            val tac = NetworkCellInfo.dispatch(
                1895284551, tacSecond, -1895284548, DispatchSeed.Generator.next(),
                arrayOf<Any?>(info), tacFirst, tacThird
            ) as Int?
            if (tac != null) {
                put(
                    Keys.Tac.value(),
                    tac
                )
            }
            val psc = info.psc
            if (psc != null) {
                put(
                    Keys.Psc.value(),
                    psc
                )
            }
            // This is the last dispatched field; since each one draws four values, a map with all
            // six dispatched fields consumes twenty-four seeds.
            val nidFirst = DispatchSeed.Generator.next()
            val nidSecond = DispatchSeed.Generator.next()
            val nidThird = DispatchSeed.Generator.next()
            val nid = NetworkCellInfo.dispatch(
                317665342, nidSecond, -317665336, DispatchSeed.Generator.next(),
                arrayOf<Any?>(info), nidFirst, nidThird
            ) as Int?
            if (nid != null) {
                put(
                    Keys.Nid.value(),
                    nid
                )
            }
            // systemId is the final optional key, so when present it is always the last entry in
            // the map.
            val systemId = info.systemId
            if (systemId != null) {
                put(
                    Keys.SystemId.value(),
                    systemId
                )
            }
        }
    }
}
