package com.zalmeza.android.fpjs_pro_internal;

/**
 * An error carries a message and an Outcome of Integer and Throwable.
 */
public interface ErrorResult {
    String getMessage();

    Outcome<Integer, Throwable> getFailure();
}
