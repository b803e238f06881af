/*
 * Wraps three value sources given at construction and reads each on demand, with one getter per
 * source. The primary and fallback getters turn a null from their source into the empty string, so
 * callers of those two never receive null. getCpuClockValue returns whatever the CpuClock gives,
 * null included. Every getter advances the shared pathState/pathSeed counters mod 128, which
 * choose between branches but never change the returned string.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ValueResolver {
    private static int pathSeed = 1;
    private static int pathState;
    private final CpuClock cpuClock;
    private final FallbackSource fallbackSource;
    private final PrimarySource primarySource;

    public ValueResolver(PrimarySource primarySource, CpuClock cpuClock, FallbackSource fallbackSource) {
        this.primarySource = primarySource;
        this.cpuClock = cpuClock;
        this.fallbackSource = fallbackSource;
    }

    /**
     * primarySource.getValue() is called on every invocation; nothing is cached.
     */
    public final String getPrimaryOrEmpty() {
        int i = 2 % 2;
        int state = pathState;
        int i1 = (state & 0x51) + (state | 0x51);
        pathSeed = i1 % 128;
        int i2 = i1 % 2;
        String str = this.primarySource.getValue();
        if (i2 == 0) {
            int i3 = 2 / 0;
        }
        // Maps null to "", so a primary value that is missing and one that is genuinely empty look
        // the same to callers.
        if (str == null) {
            int state1 = pathState;
            int i3 = ((state1 | 0x69) << 1) - (state1 ^ 0x69);
            pathSeed = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 32 / 0;
            }
            str = "";
        }
        int i3 = pathState + 13;
        pathSeed = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 94 / 0;
        }
        return str;
    }

    public final String getCpuClockValue() {
        int i = 2 % 2;
        int i1 = pathState + 35;
        pathSeed = i1 % 128;
        int i2 = i1 % 2;
        // No null check here, so callers must handle a null from the CpuClock themselves.
        String str = this.cpuClock.getValue();
        int i3 = pathSeed + 49;
        pathState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public final String getFallbackValue() {
        int i = 2 % 2;
        int i1 = pathSeed;
        int i2 = (i1 & 0x13) + (i1 | 0x13);
        pathState = i2 % 128;
        if (i2 % 2 != 0) {
            this.fallbackSource.getValue();
            throw null;
        }
        String str = this.fallbackSource.getValue();
        // Like getPrimaryOrEmpty, a null fallback comes back as "".
        if (str == null) {
            int i3 = pathSeed + 125;
            int i4 = i3 % 128;
            pathState = i4;
            int i5 = i3 % 2;
            int i6 = (i4 ^ 0x49) + ((i4 & 0x49) << 1);
            pathSeed = i6 % 128;
            int i7 = i6 % 2;
            return "";
        }
        return str;
    }
}
