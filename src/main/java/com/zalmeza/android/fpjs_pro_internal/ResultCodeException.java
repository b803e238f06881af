package com.zalmeza.android.fpjs_pro_internal;

/**
 * Checked exception that carries an integer code; the code has no getter.
 */
public final class ResultCodeException extends Exception {
    private final int code;

    public ResultCodeException(int code2) {
        this.code = code2;
    }
}
