package com.zalmeza.android.fpjs_pro_internal

object NonEmptyStringWrapper {
    private val signalName = ScrollStateHolder.NonEmptyStringKey.value

    @JvmStatic
    fun wrapNonEmpty(value: String?): Signal<String?> {
        // Null and "" both fail with Unknown. A blank string like " " passes as Ok.
        return if (value.isNullOrEmpty()) {
            Signal.Failed(signalName, null, ErrorInfo.SpecificError.Unknown)
        } else {
            Signal.Ok(signalName, value)
        }
    }
}
