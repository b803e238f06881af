/*
 * Single-method receiver for a result; BlockingResult implements it to pass a value to waiting
 * threads.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface Sink<T> {
    void set(T result);
}
