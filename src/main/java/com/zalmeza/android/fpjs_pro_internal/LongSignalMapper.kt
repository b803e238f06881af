package com.zalmeza.android.fpjs_pro_internal

internal object LongSignalMapper {
    private val requestName: String = SignalNames.SlotTwentyTwo.name

    @JvmStatic
    fun fromLong(p0: Long?):
        Signal<String> = p0?.let {
        val signal = Signal.Success(requestName, p0.toString())
        signal
    } ?: Signal.Failure(requestName, cause = null, ErrorKinds.ErrorKind.GeneralKind)
}
