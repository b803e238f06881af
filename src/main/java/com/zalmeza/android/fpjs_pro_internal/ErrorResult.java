package com.zalmeza.android.fpjs_pro_internal;

/**
 * An error carries a message and an Outcome2 of Integer and Throwable.
 */
public interface ErrorResult {
    String getMessage();

    Outcome2<Integer, Throwable> getFailure();
}
