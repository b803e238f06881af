package com.zalmeza.android.fpjs_pro_internal

internal object LongResultMapper {

    private val requestName: String = SignalNames.lazyHolder.name

    @JvmStatic
    fun mapLong(p0: Long?): Signal<String> = if (p0 != null) {
        Signal.Success(requestName, p0.toString())
    } else {
        Signal.Failure<String>(
            requestName,
            cause = null,
            ErrorKinds.ErrorKind.GeneralKind
        )
    }
}
