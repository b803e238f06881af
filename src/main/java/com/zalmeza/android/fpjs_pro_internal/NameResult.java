/*
 * Holds one String as a BaseRecord and returns it from getValue through readName, advancing shared
 * static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NameResult extends BaseRecord {
    private static int stateIndex = 1;
    private static int seed;
    private final String name;

    public NameResult(String str) {
        super(null);
        this.name = str;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int spawn = seed;
        int i10 = (spawn ^ 97) + ((spawn & 97) << 1);
        stateIndex = i10 % 128;
        if (i10 % 2 == 0) {
            readName();
            ((Object) null).hashCode();
            throw null;
        }
        return readName();
    }

    private String readName() {
        int K = 2 % 2;
        int i10 = stateIndex;
        // ((i | 101) << 1) - (i ^ 101) equals i + 101; from stateIndex 1 it is 202 - 100 = 102.
        int i11 = ((i10 | 101) << 1) - (i10 ^ 101);
        // The chained assignment keeps the new seed in i12 for the next step.
        int i12 = seed = i11 % 128;
        int K2 = i11 % 2;
        String str = this.name;
        int i13 = i12 + 115;
        stateIndex = i13 % 128;
        if (i13 % 2 == 0) {
            throw null;
        }
        return str;
    }
}
