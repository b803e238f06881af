/*
 * Holds the audio mode type, whose only case is Unsupported.
 */
package com.zalmeza.android.fpjs_pro_internal

object AudioInfo {
    sealed class AudioMode {
        object Unsupported : AudioMode()
    }
}
