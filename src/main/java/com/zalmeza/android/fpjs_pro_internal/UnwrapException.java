package com.zalmeza.android.fpjs_pro_internal;

/**
 * Thrown by ResultValueSource.unwrap when an Outcome is an Err; the Err itself is kept in
 * ResultValueSource.error. One shared instance, without a stack trace, serves every unwrap.
 */
public final class UnwrapException extends Exception {
    public static final UnwrapException INSTANCE = new UnwrapException();

    private UnwrapException() {
        super(null, null, false, false);
    }
}
