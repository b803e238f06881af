package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps a session lookup to an API response; neither error path sets a code.
 */
internal object SessionMapper {
    private val resultName = KeySlots.CounterHolder15.key()

    fun toApiResponse(
        result: Outcome2<List<SessionRecord>, StateStore.Failure>,
    ): ApiResponse<Map<String, Any?>> {
        return when (result) {
            is Success -> {
                val fpjsResId = result.value
                // An empty list is reported as CancelledKind, not as data with zero entries; only
                // a failed lookup gives Generic.
                if (fpjsResId.isEmpty()) {
                    ApiResponse.Error(
                        resultName = resultName,
                        code = null,
                        errorCode = ErrorKind.CancelledKind,
                    )
                } else {
                    ApiResponse.Data(
                        resultName = resultName,
                        data = mapOf(
                            KeySlots.Slot13.key() to run {
                                // The first two tokens are taken before the ones passed inline.
                                val firstToken = DispatchTokens.Source.next()
                                // Drawn second but passed last, so the argument order differs from
                                // the order the tokens leave the source.
                                val lastToken = DispatchTokens.Source.next()
                                // The dispatch result is cast to Long; any other type throws
                                // ClassCastException here.
                                Counters.dispatch(
                                    firstToken,
                                    -1976390346,
                                    DispatchTokens.Source.next(),
                                    1976390347,
                                    DispatchTokens.Source.next(),
                                    lastToken,
                                    arrayOf<Any>(fpjsResId),
                                ) as Long
                            },
                            KeySlots.Slot16.key() to Counters.countEntries(fpjsResId),
                            "el" to fpjsResId.map { record ->
                                buildMap {
                                    put(KeySlots.ScrollStateHolder36.key(), record.primaryId)
                                    put(KeySlots.Slot11.key(), record.secondaryId)
                                    put(KeySlots.ScrollStateHolder37.key(), record.intValue)
                                    put(KeySlots.StateToken39.key(), record.code)
                                    put(KeySlots.ScrollStateHolder52.key(), record.label)
                                    put(KeySlots.ScrollStateHolder422.key(), record.timeB)
                                    put(KeySlots.ScrollStateHolder41.key(), record.sessionFlag)
                                    put(KeySlots.ScrollStateHolder20.key(), record.timeD)
                                    put(KeySlots.ScrollStateHolder192.key(), record.extra)
                                    put(KeySlots.Slot15.key(), record.scrollCursor)
                                    /**
                                     * The token key is present only when the record has a token,
                                     * so each map holds ten or eleven entries.
                                     */
                                    record.token?.let { put(KeySlots.CounterHolder16.key(), it) }
                                }
                            },
                        ),
                    )
                }
            }

            is Failure -> ApiResponse.Error(
                resultName = resultName,
                code = null,
                errorCode = ErrorKind.Generic,
            )
        }
    }
}
