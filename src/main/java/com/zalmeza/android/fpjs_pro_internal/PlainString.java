/*
 * Holds a single string returned by getValue through readValue, with two static counters stepped
 * modulo 128 around the read.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class PlainString extends BaseRecord {
    private static int counterA;
    private static int counterB = 1;
    private final String value_;

    @Override
    public final Object getValue() {
        int i = 2 % 2;
        int i1 = counterB + 87;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        String s = readValue();
        int counter = counterA;
        // Computes c + 25 by the same OR/XOR identity: with c = 1, (25 << 1) - 24 = 26.
        int i3 = ((counter | 0x19) << 1) - (counter ^ 0x19);
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    public PlainString(String s) {
        super(null);
        this.value_ = s;
    }

    private String readValue() {
        int i = 2 % 2;
        int i1 = counterB + 65;
        counterA = i1 % 128;
        int i2 = i1 % 2;
        String s = value_;
        if (i2 != 0) {
            int i3 = 91 / 0;
        }
        return s;
    }
}
