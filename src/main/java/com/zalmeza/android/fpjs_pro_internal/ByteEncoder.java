package com.zalmeza.android.fpjs_pro_internal;

public interface ByteEncoder {
    Outcome2<byte[], Throwable> encode(byte[] origin);
}
