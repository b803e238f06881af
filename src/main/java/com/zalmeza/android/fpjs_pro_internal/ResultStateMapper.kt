package com.zalmeza.android.fpjs_pro_internal

internal object ResultStateMapper {
    private val signalName = SignalNameKeys.ResultStatesKey.value

    @JvmStatic
    fun mapStates(states: List<ResultState>): ApiResponse<List<Int>> {
        return ApiResponse.Success(
            resultName = signalName,
            value = states.map { state ->
                when (state) {
                    // Each state becomes 0 for Idle or 1 for Ready, in list order. An empty
                    // list gives an empty Ok.
                    ResultState.Idle -> {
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
