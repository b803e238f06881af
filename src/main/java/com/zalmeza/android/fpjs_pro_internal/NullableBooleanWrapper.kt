package com.zalmeza.android.fpjs_pro_internal

object NullableBooleanWrapper {
    private val signalName = ScrollStateHolder.NullableBooleanKey.value

    @JvmStatic
    fun wrapNullable(value: Boolean?): Signal<Boolean?> {
        // Only null fails. False is a real value and yields Ok.
        return value?.let { Signal.Ok(signalName, it) }
            ?: Signal.Failed(signalName, null, ErrorInfo.SpecificError.Unknown)
    }
}
