/*
 * Checked exception with a fixed message reporting that a JNI byte array could not be allocated.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class JniAllocationException extends Exception {
    public JniAllocationException() {
        super("JNI byte array allocation failed");
    }
}
