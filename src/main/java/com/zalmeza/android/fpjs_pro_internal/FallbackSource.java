package com.zalmeza.android.fpjs_pro_internal;

/**
 * Fallback source of a string value; the value may be null.
 */
public interface FallbackSource {
    String getValue();
}
