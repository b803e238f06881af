/*
 * Reports whether a list of result states contains the Ready state, returning 0 if it does and 1
 * otherwise.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ReadyChecker {
    private static int stateIndex = 1;
    private static int seed;

    /**
     * The raw List is passed on to the typed readyIndex without a check, so element types are not
     * verified.
     */
    public static final int checkReady(List list) {
        int K = 2 % 2;
        int i10 = stateIndex;
        int i11 = (i10 & 109) + (i10 | 109);
        seed = i11 % 128;
        if (i11 % 2 != 0) {
            readyIndex(list);
            throw null;
        }
        int s = readyIndex(list);
        int i12 = stateIndex + 95;
        seed = i12 % 128;
        int K2 = i12 % 2;
        return s;
    }

    private static final int readyIndex(List<? extends ResultState> list) {
        int K = 2 % 2;
        int i10 = seed;
        int i11 = ((i10 | 27) << 1) - (i10 ^ 27);
        stateIndex = i11 % 128;
        int K2 = i11 % 2;
        // contains compares with equals, so an empty list yields 1 and a null list throws
        // NullPointerException.
        if (list.contains(ResultState.Ready.INSTANCE)) {
            int i12 = seed;
            int i13 = ((i12 | 47) << 1) - (i12 ^ 47);
            stateIndex = i13 % 128;
            int K3 = i13 % 2;
            // Uses i12, the seed read before the previous step, not i13.
            int i14 = (i12 & 125) + (i12 | 125);
            stateIndex = i14 % 128;
            int K4 = i14 % 2;
            return 0;
        }
        int i15 = stateIndex + 7;
        seed = i15 % 128;
        int K5 = i15 % 2;
        return 1;
    }
}
