/*
 * Converts an entry-list outcome into an ApiResponse of per-entry maps, with order kept; any
 * failure becomes UnknownKind and the error is dropped.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EntryListMapper {
    private val name: String = SignalNames.SlotThirtyTwo.name

    @JvmStatic
    fun mapSignals(p: Outcome<List<SignalData.Entry>, Throwable>): ApiResponse<List<Map<String, Any?>>> =
        when (p) {
            is SuccessOutcome -> {
                val (entries) = p
                ApiResponse.Success(
                    name,
                    entries.map {
                        // Each map pairs the entry's source and enabled values under two fixed key
                        // names; an empty list yields an empty list.
                        mapOf(
                            SignalNames.ScrollStateHolder18.name to it.source,
                            SignalNames.StateToken41.name to it.enabled
                        )
                    }
                )
            }
            is Err -> {
                val (error) = p
                ApiResponse.Failure(name, null, ErrorCode.ErrorKind.UnknownKind)
            }
        }
}
