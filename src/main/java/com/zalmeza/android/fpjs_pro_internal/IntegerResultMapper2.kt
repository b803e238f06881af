package com.zalmeza.android.fpjs_pro_internal

internal object IntegerResultMapper2 {
    private val tag: String = SignalNames.ResultTag.name

    @JvmStatic
    fun mapIntResult(p: Outcome<Status.Value, Throwable>): Signal<Int> = when (p) {
        is SuccessOutcome -> {
            val (value) = p
            // A success with no result code is reported as cancelled, while an Err is always
            // general.
            value.resultCode()?.let { code ->
                Signal.Success(
                    tag,
                    code.toInt()
                )
            }
                ?: Signal.Failure<Int>(tag, cause = null, ErrorKinds.ErrorKind.CancelledKind)
        }
        is Err -> {
            val (error) = p
            Signal.Failure<Int>(tag, cause = null, ErrorKinds.ErrorKind.GeneralKind)
        }
    }
}
