/*
 * Encodes bytes into an Outcome that holds either the result or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ByteEncoder {
    Outcome<byte[], Throwable> encode(byte[] origin);
}
