package com.zalmeza.android.fpjs_pro

/**
 * Successful identification response: the request id and the response body as received.
 */
class ZalmeZaProResponse(
    val requestId: String,
    val rawResponse: String,
) {
    override fun toString(): String {
        return "ZalmeZaProResponse(requestId=$requestId)"
    }
}
