package com.zalmeza.android.fpjs_pro_internal

internal object EntryListMapper {
    private val name: String = SignalNames.SlotThirtyTwo.name

    @JvmStatic
    fun mapSignals(p: Outcome<List<SignalData.Entry>, Throwable>): Signal<List<Map<String, Any?>>> =
        when (p) {
            is SuccessOutcome -> {
                val (entries) = p
                Signal.Success(
                    name,
                    entries.map {
                        // Each entry becomes a two-key map of its source and enabled values,
                        // keeping input order.
                        mapOf(
                            SignalNames.ScrollStateHolder18.name to it.source,
                            SignalNames.StateToken41.name to it.enabled
                        )
                    }
                )
            }
            is Err -> {
                val (error) = p
                // No cause is attached; every failure becomes the general kind.
                Signal.Failure(name, cause = null, ErrorKinds.ErrorKind.GeneralKind)
            }
        }
}
