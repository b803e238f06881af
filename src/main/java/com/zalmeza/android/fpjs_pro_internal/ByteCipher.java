/*
 * Two-way byte transform; ConfigDecoder uses decrypt on fetched config responses.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ByteCipher {
    byte[] decrypt(byte[] origin);

    byte[] encrypt(byte[] origin);
}
