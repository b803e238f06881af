package com.zalmeza.android.fpjs_pro_internal

/**
 * A raw signal read from the device, exposed through value().
 */
abstract class RawSignal {
    abstract fun value(): Any

    /**
     * A text signal; text is null when nothing could be read.
     */
    data class TextValue(val text: String?)
}
