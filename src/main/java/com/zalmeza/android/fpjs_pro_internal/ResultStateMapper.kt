package com.zalmeza.android.fpjs_pro_internal

internal object ResultStateMapper {
    private val signalName = ScrollStateHolder.ResultStatesKey.value

    @JvmStatic
    fun mapStates(states: List<ResultState>): Signal<List<Int>> {
        return Signal.Ok(
            slotIdentifier = signalName,
            collectedData = states.map { state ->
                when (state) {
                    // Each state becomes 0 for Pending or 1 for Ready, in list order. An empty
                    // list gives an empty Ok.
                    ResultState.Pending -> {
                        0
                    }
                    ResultState.Ready -> {
                        1
                    }
                }
            }
        )
    }
}
