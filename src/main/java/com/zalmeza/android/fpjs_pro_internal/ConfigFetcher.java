/*
 * Declares a fetcher that turns raw bytes and the current ScanConfig into an Outcome holding
 * either a Fetched pair (new ScanConfig plus TagValue) or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ConfigFetcher {
    public static final class Fetched {
        final ScanConfig config;
        final TagValue factory;

        public Fetched(ScanConfig config, TagValue factory) {
            this.config = config;
            this.factory = factory;
        }
    }

    Outcome<Fetched, Throwable> fetch(byte[] bArr, ScanConfig scanConfig);
}
