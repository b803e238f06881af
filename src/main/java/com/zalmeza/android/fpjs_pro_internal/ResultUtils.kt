/*
 * Helpers that convert a Kotlin Result into an Outcome and collapse an Outcome nested inside a
 * successful Outcome.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ResultUtils  {
    fun <T> fromKotlinResult(result: Result<T>): Outcome<T, Throwable> {
        return result.fold(
            onSuccess = { SuccessOutcome(it) },
            onFailure = { Err(it) }
        )
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun <V, E> flatten(
        result: Outcome<Outcome<V, E>, E>
    ): Outcome<V, E> {
        // An outer Err is returned unchanged. Only a success is unwrapped, so the inner Outcome,
        // whether success or Err, passes straight through.
        return when (result) {
            is SuccessOutcome -> result.value
            is Err -> result
        }
    }
}
