/*
 * Adapts an Error callback so that it fails a suspended coroutine by resuming its continuation
 * with a FingerprintException.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class FailureResumer(
    private val flag: AtomicBoolean,
    private val continuation: CancellableContinuation<ZalmeZaProResponse>
) : (Error) -> Unit {

    override fun invoke(error: Error) {
        // Only the call that flips the shared flag from false to true resumes the continuation,
        // and any later call is ignored.
        if (flag.compareAndSet(false, true)) continuation.resumeWithException(FingerprintException(error))
    }
}
