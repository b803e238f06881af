/*
 * Provides an empty tag string and a cached process uid, each backed by static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ProcessInfo {
    private static int stateIndex;
    public static int uid;
    private static int tagCounter = 1;
    public static int uidCounter;

    public static final String getTag() {
        int K = 2 % 2;
        int i10 = tagCounter;
        int i11 = i10 + 3;
        stateIndex = i11 % 128;
        if (i11 % 2 != 0) {
            int K2 = 85 / 0;
        }
        i10 += 91;
        stateIndex = i10 % 128;
        if (i10 % 2 != 0) {
            throw null;
        }
        return "";
    }

    // Re-reads the process uid once every 5555571 calls and returns the cached value otherwise.
    public static int getUid() {
        // Post-increment means the very first call sees 0 and reads the uid.
        if (uidCounter++ % 5555571 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}
