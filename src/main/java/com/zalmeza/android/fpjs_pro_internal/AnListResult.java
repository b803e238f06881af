/*
 * Holds a list of CameraInfo entries as a BaseRecord and returns it from getValue through the
 * private readCameras. Both methods also advance the static seed and stateIndex counters, shared
 * by every instance and kept in 0..127. A static helper caches the runtime's maximum heap size and
 * refreshes it at a fixed call interval.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class AnListResult extends BaseRecord {
    public static int callCount;
    private static int seed = 1;
    public static int maxMemoryMb;
    private static int stateIndex;
    private final List<CameraInfo> cameras;

    public AnListResult(List<CameraInfo> list) {
        super(null);
        this.cameras = list;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int i10 = stateIndex + 1;
        seed = i10 % 128;
        if (i10 % 2 == 0) {
            readCameras();
            ((Object) null).hashCode();
            throw null;
        }
        List<CameraInfo> cameraz = readCameras();
        int i11 = seed;
        // (x ^ 109) + ((x & 109) << 1) equals x + 109; with seed 1 that is 108 + 2 = 110, so
        // stateIndex becomes 110.
        int i12 = (i11 ^ 109) + ((i11 & 109) << 1);
        stateIndex = i12 % 128;
        int K2 = i12 % 2;
        return cameraz;
    }

    private List<CameraInfo> readCameras() {
        int K = 2 % 2;
        int i10 = seed;
        int i11 = (i10 ^ 11) + ((i10 & 11) << 1);
        stateIndex = i11 % 128;
        int K2 = i11 % 2;
        List<CameraInfo> cameras = this.cameras;
        int i12 = (i10 & 43) + (i10 | 43);
        stateIndex = i12 % 128;
        int K3 = i12 % 2;
        return cameras;
    }

    // Re-reads the maximum heap size once every 5918681 calls and returns the cached value otherwise.
    public static int getMaxMemoryMb() {
        if (callCount++ % 5918681 == 0) {
            // Runtime.maxMemory returns bytes as a long, and the int cast keeps only the low 32
            // bits, so a limit of 2 GiB or more wraps.
            maxMemoryMb = (int) Runtime.getRuntime().maxMemory();
        }
        return maxMemoryMb;
    }
}
