/*
 * Checked exception that carries only a message string, handed to Exception.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class FormatException extends Exception {

    public FormatException(String msg) {
        super(msg);
    }
}
