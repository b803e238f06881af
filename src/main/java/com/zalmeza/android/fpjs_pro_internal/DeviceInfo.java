/*
 * Computes two label strings once, when the class loads, and hands them out through two static
 * getters. The static block builds sdkLabel from HiddenKeys key holders, appending a second key
 * only on API level 35 or higher, and takes platformName from the Slot holder. The int fields are
 * counters stepped by additions mod 128. seedIndex starts at 0 and each getter adds an even total
 * to it (92 or 160), so it stays even and neither getter reaches its throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

/**
 * Contains constant device info fields
 */
public final class DeviceInfo {
    private static final String platformName;
    private static final String sdkLabel;
    private static int counterState;
    private static int seedIndex;
    private static int guardIndex;
    private static int initState;

    static {
        counterState = 1;
        guardIndex = 1;
        String str;
        // On API 35 and above the label joins the OffsetHolder and CounterHolder keys; below that
        // it is the OffsetHolder key alone.
        if (Build.VERSION.SDK_INT >= 35) {
            int i = initState;
            int i1 = ((i | 97) << 1) - (i ^ 97);
            counterState = i1 % 128;
            int i2 = i1 % 2;
            str = HiddenKeys.OffsetHolder.INSTANCE.getKey() + HiddenKeys.CounterHolder.INSTANCE.getKey();
            int i3 = initState;
            int i4 = (i3 & 45) + (i3 | 45);
            counterState = i4 % 128;
            int i5 = i4 % 2;
            int i6 = 2 % 2;
        } else {
            str = HiddenKeys.OffsetHolder.INSTANCE.getKey();
            int i = counterState + 73;
            initState = i % 128;
            if (i % 2 != 0) {
                int i1 = 4 / 2;
            } else {
                int i1 = 2 % 2;
            }
        }
        sdkLabel = str;
        platformName = HiddenKeys.Slot.INSTANCE.getKey();
        int i7 = counterState;
        int i8 = (i7 & 95) + (i7 | 95);
        initState = i8 % 128;
        int i9 = i8 % 2;
    }

    public static final String getPlatformName() {
        int i = 2 % 2;
        int seed = seedIndex;
        // This sum equals seedIndex + 25, which is odd while seedIndex is even, so the throw is
        // skipped. The later + 67 makes the total step 92, which keeps seedIndex even.
        int i1 = (seed ^ 25) + ((seed & 25) << 1);
        int i2 = i1 % 128;
        guardIndex = i2;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String str = platformName;
        int i3 = (i2 ^ 67) + ((i2 & 67) << 1);
        seedIndex = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public static final String getSdkLabel() {
        int i = 2 % 2;
        int seed = seedIndex;
        int i1 = (seed & 47) + (seed | 47);
        int i2 = i1 % 128;
        guardIndex = i2;
        if (i1 % 2 == 0) {
            throw null;
        }
        String str = sdkLabel;
        i2 += 113;
        seedIndex = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }
}
