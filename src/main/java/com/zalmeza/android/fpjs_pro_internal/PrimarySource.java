package com.zalmeza.android.fpjs_pro_internal;

/**
 * Primary source of a string value; the value may be null.
 */
public interface PrimarySource {
    String getValue();
}
