package com.zalmeza.android.fpjs_pro_internal;

public interface ByteEncoder {
    Result2<byte[], Throwable> encode(byte[] origin);
}
