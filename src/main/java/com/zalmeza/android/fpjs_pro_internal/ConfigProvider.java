/*
 * Single-method source that hands callers a ScanConfig on request.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ConfigProvider {
    ScanConfig provideConfig();
}
