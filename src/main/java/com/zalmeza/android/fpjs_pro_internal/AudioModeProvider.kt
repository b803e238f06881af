/*
 * Reads the audio manager's current mode and returns it as an Outcome. The read runs through a
 * runner method looked up by reflection. A missing AudioManager is reported as AudioMode.NoMode,
 * and a failure of the run itself as AudioMode.Unknown. The runner's nested result is then
 * collapsed into a single Outcome.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.media.AudioManager
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class AudioModeProvider(private val audioManager: AudioManager?) {
    fun getAudioMode(): Outcome<Int, AudioMode> {
        val block: () -> Outcome<Int, AudioMode> = {
            when (audioManager) {
                // A null manager is an expected case, so it yields NoMode inside a successful run
                // rather than making the run fail.
                null -> Err(AudioMode.NoMode)
                else -> SuccessOutcome(audioManager.mode)
            }
        }
        // The runner is resolved by reflection and called with its first argument left at its default
        val result: Outcome<Outcome<Int, AudioMode>, Throwable> = try {
            val method = (MethodCache.cached(540638496) ?: MethodCache.resolve(
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 51,
                (49849 - Color.argb(0, 0, 0, 0)).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 224,
                1941040469,
                false,
                "component5",
                arrayOf(Long::class.javaPrimitiveType, Function0::class.java, Int::class.javaPrimitiveType, Any::class.java)
            )) as Method
            @Suppress("UNCHECKED_CAST")
            method.invoke(null, 0L, block, 1, null) as Outcome<Outcome<Int, AudioMode>, Throwable>
        } catch (e: Throwable) {
            // Reflection wraps anything the target throws in an InvocationTargetException, so
            // rethrowing the cause surfaces the original error to the caller.
            throw e.cause ?: e
        }
        // Only a failed run maps to Unknown, and its Throwable is dropped. Flatten then turns
        // Success(Err(NoMode)) into Err(NoMode) and Success(Success(mode)) into Success(mode).
        return result.let {
            when (it) {
                is SuccessOutcome -> it
                is Err -> Err(AudioMode.Unknown)
            }
        }.let(ResultUtils::flatten)
    }

    sealed class AudioMode {
        object Unknown : AudioMode()
        object NoMode : AudioMode()
    }
}
