/*
 * Turns an outcome holding SessionRecord entries into an ApiResponse whose value is a map. An Err
 * fails with UnknownKind, and an empty list fails with CancelledKind. A non-empty list succeeds
 * with three entries: a Long from Counters.dispatch over the whole list, a count from
 * Counters.countEntries, and under "el" one map per record.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SessionMapper {
    private val resultName = KeySlots.CounterHolder15.key()

    fun toApiResponse(
        result: Outcome<List<SessionRecord>, StateStore.Failure>,
    ): ApiResponse<Map<String, Any?>> {
        return when (result) {
            is SuccessOutcome -> {
                val fpjsResId = result.value
                // An empty list counts as a failure rather than an empty success, so every
                // successful response has at least one element under "el".
                if (fpjsResId.isEmpty()) {
                    ApiResponse.Failure(
                        resultName = resultName,
                        value = null,
                        errorKind = ErrorCode.ErrorKind.CancelledKind,
                    )
                } else {
                    ApiResponse.Success(
                        resultName = resultName,
                        value = mapOf(
                            KeySlots.Slot13.key() to run {
                                // The first two tokens are taken before the ones passed inline.
                                val firstToken = DispatchTokens.Source.next()
                                // firstToken becomes the first argument and lastToken the sixth.
                                // The third and fifth arguments receive the third and fourth
                                // tokens drawn, in that order.
                                val lastToken = DispatchTokens.Source.next()
                                // The whole list travels as the only element of the argument
                                // array. The cast throws ClassCastException if dispatch returns
                                // anything other than a Long.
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
                                buildMap<String, Any?> {
                                    /**
                                     * buildMap keeps insertion order, so each record's keys always
                                     * appear in this sequence.
                                     */
                                    put(KeySlots.ScrollStateHolder36.key(), record.primaryId)
                                    put(KeySlots.Slot11.key(), record.secondaryId)
                                    put(KeySlots.ScrollStateHolder37.key(), record.code)
                                    put(KeySlots.StateToken39.key(), record.status)
                                    put(KeySlots.ScrollStateHolder52.key(), record.timeA)
                                    put(KeySlots.ScrollStateHolder422.key(), record.timeB)
                                    put(KeySlots.ScrollStateHolder41.key(), record.timeC)
                                    put(KeySlots.ScrollStateHolder20.key(), record.timeD)
                                    put(KeySlots.ScrollStateHolder192.key(), record.timeE)
                                    put(KeySlots.Slot15.key(), record.timeF)
                                    /**
                                     * Unlike the fields above, tag is added only when it is
                                     * non-null. A null tag therefore leaves the key absent instead
                                     * of mapping it to null.
                                     */
                                    record.tag?.let { put(KeySlots.CounterHolder16.key(), it) }
                                }
                            },
                        ),
                    )
                }
            }

            is Err -> ApiResponse.Failure(
                resultName = resultName,
                value = null,
                errorKind = ErrorCode.ErrorKind.UnknownKind,
            )
        }
    }
}
