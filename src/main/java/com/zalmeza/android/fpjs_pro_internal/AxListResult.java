/*
 * Holds a list of InputDeviceData entries as a BaseRecord and returns it from getValue through
 * getItems, while both methods move the shared static seed and stateIndex counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class AxListResult extends BaseRecord {
    private static int seed = 1;
    private static int stateIndex;
    private final List<InputDeviceData> items;

    public AxListResult(List<InputDeviceData> list) {
        super(null);
        this.items = list;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int i10 = stateIndex + 17;
        seed = i10 % 128;
        int K2 = i10 % 2;
        List<InputDeviceData> items1 = getItems();
        int i11 = seed;
        // (x & 53) + (x | 53) equals x + 53; with seed 17 that gives 17 + 53 = 70 for stateIndex.
        int i12 = (i11 & 53) + (i11 | 53);
        stateIndex = i12 % 128;
        int K3 = i12 % 2;
        return items1;
    }

    private List<InputDeviceData> getItems() {
        int K = 2 % 2;
        int i10 = stateIndex;
        int i11 = (i10 & 3) + (i10 | 3);
        seed = i11 % 128;
        if (i11 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.items;
    }
}
