package com.zalmeza.android.fpjs_pro_internal;

public interface ByteDecoder {
    Result2<byte[], Throwable> decode(byte[] data);
}
