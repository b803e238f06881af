/*
 * Holds a single string fixed at construction and returns it as the record's value, passing null
 * to the BaseRecord constructor. getValue reads the string through getStoredValue. Both steps
 * advance the shared pathState/pathSeed counters mod 128, and those counters only decide which
 * branch runs; the returned string is unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ConstantValue extends BaseRecord {
    private static int pathState;
    private static int pathSeed = 1;
    private final String value;

    @Override
    public final Object getValue() {
        int i = 2 % 2;
        int seed = pathSeed;
        // (s & k) + (s | k) equals s + k. Starting from pathSeed 1, this gives 1 + 0x51 = 82.
        int i1 = (seed & 0x51) + (seed | 0x51);
        pathState = i1 % 128;
        int i2 = i1 % 2;
        String storedValue = getStoredValue();
        int seed1 = pathSeed;
        int i3 = ((seed1 | 0x51) << 1) - (seed1 ^ 0x51);
        pathState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return storedValue;
    }

    public ConstantValue(String value) {
        super(null);
        this.value = value;
    }

    private String getStoredValue() {
        int i = 2 % 2;
        int i1 = pathState;
        int i2 = (i1 & 0x17) + (i1 | 0x17);
        pathSeed = i2 % 128;
        int i3 = i2 % 2;
        String value = this.value;
        int i4 = ((i1 | 0xb) << 1) - (i1 ^ 0xb);
        pathSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 79 / 0;
        }
        return value;
    }
}
