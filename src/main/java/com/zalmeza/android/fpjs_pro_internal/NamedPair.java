/*
 * Stores two strings and exposes the second through getSecond, which also moves shared static
 * counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NamedPair {
    private static int stateIndex = 1;
    private static int seed;
    private final String first;
    private final String second;

    public NamedPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    public final String getSecond() {
        int sP = 2 % 2;
        int i10 = stateIndex + 97;
        int i11 = i10 % 128;
        seed = i11;
        int sP2 = i10 % 2;
        String str = this.second;
        // i11 is the value just stored in seed; adding 59 to 98 gives 157, so stateIndex becomes
        // 29.
        int i12 = (i11 ^ 59) + ((i11 & 59) << 1);
        stateIndex = i12 % 128;
        if (i12 % 2 == 0) {
            throw null;
        }
        return str;
    }
}
