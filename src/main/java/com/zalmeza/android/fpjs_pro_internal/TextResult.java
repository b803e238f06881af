/*
 * Holds one String as a BaseRecord and returns it from getValue through getText, advancing shared
 * static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TextResult extends BaseRecord {
    private static int seed;
    private static int stateIndex = 1;
    private final String text;

    public TextResult(String str) {
        super(null);
        this.text = str;
    }

    @Override
    public final Object getValue() {
        int K = 2 % 2;
        int i10 = stateIndex;
        // ((i | 125) << 1) - (i ^ 125) equals i + 125; from stateIndex 1 it is 250 - 124 = 126.
        int i11 = ((i10 | 125) << 1) - (i10 ^ 125);
        seed = i11 % 128;
        int K2 = i11 % 2;
        String text1 = getText();
        if (K2 != 0) {
            int K3 = 80 / 0;
        }
        int i12 = stateIndex;
        // Reusing the name K3 compiles because the earlier K3 lives only inside the if block.
        int K3 = (i12 & 53) + (i12 | 53);
        seed = K3 % 128;
        if (K3 % 2 != 0) {
            int K4 = 84 / 0;
        }
        return text1;
    }

    private String getText() {
        int K = 2 % 2;
        int i10 = stateIndex + 85;
        int i11 = i10 % 128;
        seed = i11;
        int K2 = i10 % 2;
        String str = this.text;
        // Adds 79 to the seed just stored, using the same sum identity.
        int i12 = ((i11 | 79) << 1) - (i11 ^ 79);
        stateIndex = i12 % 128;
        if (i12 % 2 == 0) {
            int K3 = 65 / 0;
        }
        return str;
    }
}
