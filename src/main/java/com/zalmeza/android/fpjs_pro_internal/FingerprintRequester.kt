package com.zalmeza.android.fpjs_pro_internal

/**
 * Gives the fetcher for an identification request, or the exception that prevented creating it.
 */
internal interface FingerprintRequester {
    fun fetcherFor(): Outcome<ExtendedResponseFetcher, Throwable>
}
