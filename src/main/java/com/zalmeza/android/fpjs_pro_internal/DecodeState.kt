package com.zalmeza.android.fpjs_pro_internal

/**
 * Position of a running decode: the input length, the index of the next character and the key the
 * decode started with.
 */
internal class DecodeState {
    @JvmField var length: Int = 0
    @JvmField var index: Int = 0
    @JvmField var key: Int = 0
}
