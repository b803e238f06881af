/*
 * When invoked, gets a fetcher from the requester, fetches with the stored request id, status
 * code, extra map and tag, and passes the outcome to either the success or the failure callback.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse

internal class ResultDispatcher(
    private val requester: FingerprintRequester,
    private val requestId: Long?,
    private val statusCode: Int?,
    private val extra: Map<String, Any?>,
    private val tag: String,
    private val onSuccess: (ZalmeZaProResponse) -> Unit,
    private val onFailure: (Error) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A failure to get a fetcher is converted through ErrorMapper, while fetch errors are
        // already Error values and pass through unchanged.
        when (val fetcherResult = requester.fetcherFor()) {
            is SuccessOutcome -> when (val fetchedResult =
                fetcherResult.value.fetch(requestId, statusCode, extra, tag)) {
                is SuccessOutcome -> onSuccess(fetchedResult.value)
                is Err -> onFailure(fetchedResult.error)
            }

            is Err -> onFailure(ErrorMapper.toError(fetcherResult.error))
        }
    }
}
