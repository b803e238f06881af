/*
 * Holds one long timestamp as a BaseRecord and returns it boxed from getValue through
 * readTimestamp, advancing shared static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TimestampResult extends BaseRecord {
    private static int stateIndex = 1;
    private static int seed;
    private final long timestamp;

    public TimestampResult(long j10) {
        super(null);
        this.timestamp = j10;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int spawn = stateIndex + 43;
        seed = spawn % 128;
        int K2 = spawn % 2;
        Long timestamp1 = readTimestamp();
        int spawn1 = seed + 111;
        stateIndex = spawn1 % 128;
        int K3 = spawn1 % 2;
        return timestamp1;
    }

    private Long readTimestamp() {
        int K = 2 % 2;
        int spawn = stateIndex;
        // ((s | 51) << 1) - (s ^ 51) equals s + 51; from stateIndex 1 it is 102 - 50 = 52.
        int spawn1 = ((spawn | 51) << 1) - (spawn ^ 51);
        seed = spawn1 % 128;
        int K2 = spawn1 % 2;
        // Autoboxing turns the long into the Long returned as Object.
        Long l = this.timestamp;
        if (K2 != 0) {
            int K3 = 32 / 0;
        }
        return l;
    }
}
