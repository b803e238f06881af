/*
 * Holds a list of KeyValuePair entries as a BaseRecord and returns it from getValue through
 * getBlItems, updating the shared static counters on the way.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class BlListResult extends BaseRecord {
    private static int seed;
    private static int stateIndex = 1;
    private final List<KeyValuePair> blItems;

    public BlListResult(List<KeyValuePair> list) {
        super(null);
        this.blItems = list;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int i10 = stateIndex + 23;
        seed = i10 % 128;
        int K2 = i10 % 2;
        List<KeyValuePair> items = getBlItems();
        int i11 = stateIndex;
        // This reads stateIndex, which getBlItems has just overwritten, not the seed set above.
        int i12 = (i11 ^ 9) + ((i11 & 9) << 1);
        seed = i12 % 128;
        int K3 = i12 % 2;
        return items;
    }

    private List<KeyValuePair> getBlItems() {
        int K = 2 % 2;
        int i10 = seed;
        int i11 = (i10 & 23) + (i10 | 23);
        stateIndex = i11 % 128;
        int K2 = i11 % 2;
        List<KeyValuePair> items = this.blItems;
        // Uses the seed read at entry, so this write replaces the one made two steps earlier.
        int i12 = i10 + 105;
        stateIndex = i12 % 128;
        int K3 = i12 % 2;
        return items;
    }
}
