package com.zalmeza.android.fpjs_pro_internal;

/**
 * Exposes a string key and a string value.
 */
public interface NamedValue {
    String getKey();

    String getValue();
}
