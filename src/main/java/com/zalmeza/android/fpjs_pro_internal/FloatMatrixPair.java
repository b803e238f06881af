/*
 * Holds two matrices given as lists of float lists and hands each back through its own getter.
 * Each getter also advances the static stateIndex counter shared by all instances.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class FloatMatrixPair {
    private static int stateIndex;
    private static int seed = 1;
    private final List<List<Float>> first;
    private final List<List<Float>> second;

    public FloatMatrixPair(List<? extends List<Float>> list, List<? extends List<Float>> list2) {
        // The unchecked cast stores the caller's list itself with no copy, so later changes by the
        // caller show through both getters.
        this.first = (List<List<Float>>) (List) list;
        this.second = (List<List<Float>>) (List) list2;
    }

    public final List<List<Float>> getFirstMatrix() {
        int K = 2 % 2;
        int spawn = seed;
        int i10 = spawn + 121;
        stateIndex = i10 % 128;
        List<List<Float>> first2;
        if (i10 % 2 != 0) {
            first2 = this.first;
            int K2 = 13 / 0;
        } else {
            first2 = this.first;
        }
        // (x & 13) + (x | 13) equals x + 13; with seed 1 this gives 14.
        int i11 = (spawn & 13) + (spawn | 13);
        stateIndex = i11 % 128;
        int K3 = i11 % 2;
        return first2;
    }

    public final List<List<Float>> getSecondMatrix() {
        int K = 2 % 2;
        int spawn = seed;
        // ((x | 43) << 1) - (x ^ 43) equals x + 43; with seed 1 that is 86 - 42 = 44.
        int i10 = ((spawn | 43) << 1) - (spawn ^ 43);
        stateIndex = i10 % 128;
        if (i10 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<List<Float>> second2 = this.second;
        spawn += 125;
        stateIndex = spawn % 128;
        if (spawn % 2 != 0) {
            int K2 = 60 / 0;
        }
        return second2;
    }
}
