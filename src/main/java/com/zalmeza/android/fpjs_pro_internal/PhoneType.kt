package com.zalmeza.android.fpjs_pro_internal

// Radio type, one per TelephonyManager.getPhoneType() value
internal sealed class PhoneType {
    /**
     * Unlisted phone type values throw rather than map to None.
     */
    internal object None : PhoneType()
    internal object Gsm : PhoneType()
    internal object Cdma : PhoneType()
    internal object Sip : PhoneType()
}
