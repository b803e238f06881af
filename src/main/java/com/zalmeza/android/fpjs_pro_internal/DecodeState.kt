package com.zalmeza.android.fpjs_pro_internal

/**
 * Position of a running decode: the input length and the index of the next character.
 */
internal class DecodeState {
    @JvmField var length: Int = 0
    @JvmField var index: Int = 0
    @JvmField var key: Int = 0
}
