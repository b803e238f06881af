package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fetches a ZalmeZaProResponse or an Error.
 */
public interface ResponseFetcher {
    /**
     * Takes the request config, a boxed timeout in seconds that can be null, and two callbacks,
     * and returns either the response or an Error as one Outcome.
     */
    Outcome<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> fetch(HttpRequestConfig httpRequestConfig, Integer timeoutInSeconds, Function0<Unit> onStart, Function0<Unit> onFinish);
}
