package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import java.util.Map;

/**
 * Fetches a ZalmeZaProResponse or an Error, passing several extra parameters.
 */
public interface ExtendedResponseFetcher {
    /**
     * All four parameters are reference types, so a caller can pass null for any of them.
     */
    Outcome<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> fetch(Long fetchRequestId, Integer fetchRequestRetryCount, Map<String, ? extends Object> moduleExecutionTimeline, String moduleTimeline);
}
