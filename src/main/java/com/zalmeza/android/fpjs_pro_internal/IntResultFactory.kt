package com.zalmeza.android.fpjs_pro_internal

internal object IntResultFactory {
    private val tag: String = ScrollSlots.IntTag.tag()

    @JvmStatic
    fun fromResult(intResult: Outcome<Int, Throwable>): Signal<Int> = when (intResult) {
        is SuccessOutcome -> Signal.Success(tag, value = intResult.value)
        is FailureOutcome -> Signal.Failure(tag, null, ErrorCode.ErrorKind.UnknownKind)
    }
}
