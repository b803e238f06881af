/*
 * Holds one int as a BaseRecord and returns it boxed from getValue through getInteger, advancing
 * shared static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IntegerResult extends BaseRecord {
    private static int stateIndex = 1;
    private static int seed;
    private final int value;

    public IntegerResult(int i10) {
        super(null);
        this.value = i10;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int i10 = stateIndex;
        // (i ^ 87) + ((i & 87) << 1) equals i + 87; from stateIndex 1 it is 86 + 2 = 88, stored in
        // seed.
        int i11 = (i10 ^ 87) + ((i10 & 87) << 1);
        seed = i11 % 128;
        int K2 = i11 % 2;
        Integer integer = getInteger();
        int i12 = stateIndex + 109;
        seed = i12 % 128;
        if (i12 % 2 != 0) {
            int K3 = 2 / 0;
        }
        return integer;
    }

    private Integer getInteger() {
        int K = 2 % 2;
        int i10 = stateIndex;
        int i11 = (i10 ^ 65) + ((i10 & 65) << 1);
        seed = i11 % 128;
        int K2 = i11 % 2;
        // Autoboxing turns the int into the Integer that getValue returns as Object.
        Integer integer = this.value;
        int i12 = seed + 57;
        stateIndex = i12 % 128;
        if (i12 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return integer;
    }
}
