/*
 * Holds one long as a BaseRecord and returns it boxed from getValue through getLong, advancing
 * shared static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class LongResult extends BaseRecord {
    private static int stateIndex = 1;
    private static int seed;
    private final long value;

    public LongResult(long j10) {
        super(null);
        this.value = j10;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int spawn = stateIndex;
        // ((s | 77) << 1) - (s ^ 77) equals s + 77; from stateIndex 1 it is 154 - 76 = 78.
        int i10 = ((spawn | 77) << 1) - (spawn ^ 77);
        seed = i10 % 128;
        int K2 = i10 % 2;
        Long l = getLong();
        int spawn1 = seed;
        int i11 = (spawn1 ^ 35) + ((spawn1 & 35) << 1);
        stateIndex = i11 % 128;
        int K3 = i11 % 2;
        return l;
    }

    private Long getLong() {
        int K = 2 % 2;
        int i11 = seed;
        int i10 = ((i11 | 1) << 1) - (i11 ^ 1);
        stateIndex = i10 % 128;
        if (i10 % 2 == 0) {
            Long.valueOf(this.value);
            ((Object) null).hashCode();
            throw null;
        }
        // Autoboxing turns the long into the Long that getValue returns as Object.
        Long l = this.value;
        int spawn2 = stateIndex + 1;
        seed = spawn2 % 128;
        int K2 = spawn2 % 2;
        return l;
    }
}
