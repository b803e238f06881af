package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Default wait of safeWithTimeout, in milliseconds.
 */
internal const val SAFE_WITH_TIMEOUT_DEFAULT_MS = 1000L

/**
 * Runs block on a worker thread of ExecutorHolder.component9() and waits at most timeoutMs for
 * it. The value becomes SuccessOutcome; a throw (unwrapped from the worker) or the timeout becomes
 * Err. A timed-out block is interrupted.
 */
internal fun <T> safeWithTimeout(
    timeoutMs: Long = SAFE_WITH_TIMEOUT_DEFAULT_MS,
    block: () -> T,
): Outcome<T, Throwable> {
    val future = try {
        ExecutorHolder.component9().submit<T> { block() }
    } catch (e: Throwable) {
        return Err(e)
    }
    return try {
        SuccessOutcome(future.get(timeoutMs, TimeUnit.MILLISECONDS))
    } catch (e: ExecutionException) {
        Err(e.cause ?: e)
    } catch (e: Throwable) {
        future.cancel(true)
        Err(e)
    }
}
