/*
 * Unwraps an Outcome to its success value, or the given default on any Err.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ReflectionHelper {
    @JvmStatic
    fun <T> resultOrDefault(result: Outcome<T, *>, default: T): T = when (result) {
        is SuccessOutcome -> result.value
        is Err -> default
    }
}
