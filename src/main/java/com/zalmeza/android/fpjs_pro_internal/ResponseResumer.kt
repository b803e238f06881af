/*
 * Adapts a success callback so that it resumes a suspended coroutine with the received response.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResponseResumer(
    private val flag: AtomicBoolean,
    private val continuation: CancellableContinuation<ZalmeZaProResponse>
) : (ZalmeZaProResponse) -> Unit {
    override fun invoke(response: ZalmeZaProResponse) {
        // Only the call that flips the flag first resumes the continuation, and calls made once
        // the flag is set are dropped.
        if (flag.compareAndSet(false, true)) {
            continuation.resume(response)
        }
    }
}
