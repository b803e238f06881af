package com.zalmeza.android.fpjs_pro_internal

internal fun <V> valueOrDefault(outcome: Outcome<V, *>, default: V): V = outcome.getOrDefault(default)

/**
 * Runs block on the calling thread; its value becomes SuccessOutcome and a throw becomes Err.
 */
internal fun <T> catchingOutcome(block: () -> T): Outcome<T, Throwable> =
    ResultUtils.fromKotlinResult(runCatching(block))
