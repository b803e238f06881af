/*
 * Looks up the AudioManager system service through the stored application context on each call,
 * returning null when the lookup yields no AudioManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.media.AudioManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class AudioManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> AudioManager? {

    override fun invoke(p1: SafeWithTimeoutProContext): AudioManager? =
        appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

}
