package com.zalmeza.android.fpjs_pro_internal

/**
 * Hidden field names of the config response, read from Java through INSTANCE.getKey(). Each entry
 * stands for its own name.
 */
internal sealed class FieldKeys {
    fun getKey(): String = javaClass.simpleName

    object CompactLimitKey : FieldKeys()
    object ConfigKey : FieldKeys()
    object EnabledKey : FieldKeys()
    object ExtraFlagKey : FieldKeys()
    object GeneFlagKey : FieldKeys()
    object GpsFlagKey : FieldKeys()
    object HistoryLimitKey : FieldKeys()
    object IntervalKey : FieldKeys()
    object SampleCountKey : FieldKeys()
    object ScrollFlagKey : FieldKeys()
    object ScrollIntervalKey : FieldKeys()
    object TagLabelKey : FieldKeys()
    object VpnFlagKey : FieldKeys()
    object VpnHistoryKey : FieldKeys()
    object VpnIntervalKey : FieldKeys()
    object VpnSamplesKey : FieldKeys()
}
