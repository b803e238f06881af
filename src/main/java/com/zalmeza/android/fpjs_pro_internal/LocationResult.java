/*
 * Holds four final fields and exposes them through getters. getTags and getLabel read their fields
 * directly. getTimestamp and isEnabled instead go through dispatch, which evaluates an integer
 * expression over its arguments and calls timestampBranch when the result equals 1, and
 * disabledBranch otherwise. Every accessor steps the static stateIndex and stateCounter.
 * stateIndex stays odd and stateCounter stays even, so no throwing branch is reached.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class LocationResult {
    private static int stateIndex = 1;
    private static int stateCounter;
    private final boolean enabled;
    private final String label;
    private final List<String> tags;
    private final long timestamp;

    /**
     * Both branches expect objArr[0] to be a LocationResult. Each caller casts the returned Object
     * to Long or Boolean, so its constant arguments must lead to the branch of the matching type,
     * or the cast fails with ClassCastException.
     */
    public static Object dispatch(int a, int b, int c, int d, int e, int f, Object[] objArr) {
        int nb = ~b;
        int na = ~a;
        int nab = ~(nb | na);
        int m1 = ~(~d | nb) | nab;
        int m2 = ~(d | nb) | nab;
        int m3 = ~(na | b);
        int sum = (((b + a) + c) + (e * 104229478)) + (f * -1414784667);
        int sq = sum * sum;
        int acc = (((((((((((b * 256725217) - 1927268364) + (a * 256725217)) + (m1 * 872)) + (m2 * 872)) + (m3 * 872)) + (c * 256726089)) + (e * -1692676330)) + (f * -87465523)) + (sq * 964034560)));
        if ((((((((((((b * -393484327) - 513802240) + (-393484327 * a)) + (m1 * 23337000)) + (m2 * 23337000)) + (23337000 * m3)) + (-370147328 * c)) + (-1784676352 * e)) + (-1146093568 * f)) + (sq * -1043988480)) + (acc * acc * -1055260672)) == 1) {
            return timestampBranch(objArr);
        }
        return disabledBranch(objArr);
    }

    public LocationResult(List<String> tags2, boolean enabled2, String label2, long timestamp2) {
        this.tags = tags2;
        this.enabled = enabled2;
        this.label = label2;
        this.timestamp = timestamp2;
    }

    public final List<String> getTags() {
        int i = 2 % 2;
        // Example: stateIndex 1 gives i1 = 124, which is even, so there is no throw; stateIndex
        // then becomes (124 + 117) % 128 = 113, still odd.
        int i1 = stateIndex + 123;
        int i2 = i1 % 128;
        stateCounter = i2;
        if (i1 % 2 != 0) {
            throw null;
        }
        List<String> list = this.tags;
        int i3 = (i2 ^ 117) + ((i2 & 117) << 1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    private static Object disabledBranch(Object[] objArr) {
        LocationResult instance = (LocationResult) objArr[0];
        int i = 2 % 2;
        int index = stateIndex;
        int i2 = (index ^ 99) + ((index & 99) << 1);
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean z = instance.enabled;
        int i4 = (index ^ 111) + ((index & 111) << 1);
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return Boolean.valueOf(z);
    }

    public final String getLabel() {
        int i = 2 % 2;
        int counter = stateCounter;
        int i1 = ((counter | 49) << 1) - (counter ^ 49);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        String str = this.label;
        // The sum above equals stateCounter + 49, so i2 is odd while stateCounter is even and the
        // division by zero is not reached; for example, stateCounter 0 gives stateIndex 49.
        if (i2 == 0) {
            int i3 = 14 / 0;
        }
        return str;
    }

    private static Object timestampBranch(Object[] objArr) {
        LocationResult instance = (LocationResult) objArr[0];
        int i = 2 % 2;
        int counter = stateCounter;
        int i1 = (counter ^ 9) + ((counter & 9) << 1);
        int i2 = stateIndex = i1 % 128;
        int i3 = i1 % 2;
        long j = instance.timestamp;
        int i4 = i2 + 33;
        stateCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return Long.valueOf(j);
    }

    public final long getTimestamp() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        // Each getProcessUid call usually returns the cached uid, so the four int arguments
        // normally carry the same value.
        int state = ScanConfig.getProcessUid();
        return ((Long) dispatch(1814920663, -1814920662, ScanConfig.getProcessUid(), state, ScanConfig.getProcessUid(), ScanConfig.getProcessUid(), objArr)).longValue();
    }

    public final boolean isEnabled() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        int state = ScanConfig.getProcessUid();
        return ((Boolean) dispatch(-318312458, 318312458, ScanConfig.getProcessUid(), state, ScanConfig.getProcessUid(), ScanConfig.getProcessUid(), objArr)).booleanValue();
    }
}
