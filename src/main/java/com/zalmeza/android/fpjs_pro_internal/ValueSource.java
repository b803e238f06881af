/*
 * Single-method source that yields a FloatMatrixPair per collect call.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ValueSource {
    FloatMatrixPair collect();
}
