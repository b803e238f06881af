/*
 * Chooses a content provider URI once, at class load, from the device's API level, and hands it
 * out unchanged afterwards. On SDK_INT 35 or higher the URI gains a "/prefix" path segment. Below
 * 35 the base authority URI is used. The counters update mod 128 and do not affect which string is
 * returned.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

public final class GservicesProvider {
    private static int uriSeed = 1;
    private static int uriState;
    private static int initState;
    private static int initSeed;
    /**
     * Final and assigned only in the static block, so its value depends on the OS version and
     * cannot change while the process runs.
     */
    private static final String GSERVICES_URI;

    public static final String getGservicesUri() {
        int i = 2 % 2;
        int i1 = uriSeed + 17;
        int i2 = i1 % 128;
        uriState = i2;
        int i3 = i1 % 2;
        String uri = GSERVICES_URI;
        int i4 = (i2 & 0x43) + (i2 | 0x43);
        uriSeed = i4 % 128;
        int i5 = i4 % 2;
        return uri;
    }

    static {
        initSeed = 1;
        String uri;
        // The comparison is >= 35, so API level 35 itself already gets the "/prefix" form.
        if (Build.VERSION.SDK_INT >= 35) {
            int seed = initSeed;
            int i = (seed ^ 0x55) + ((seed & 0x55) << 1);
            int i1 = i % 128;
            initState = i1;
            int i2 = i % 2;
            int i3 = (i1 ^ 1) + ((i1 & 1) << 1);
            initSeed = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 5 / 3;
            } else {
                int i4 = 2 % 2;
            }
            uri = "content://com.google.android.gsf.gservices/prefix";
        } else {
            int i = initSeed + 49;
            initState = i % 128;
            int i1 = i % 2;
            int i2 = 2 % 2;
            uri = "content://com.google.android.gsf.gservices";
        }
        GSERVICES_URI = uri;
        int seed = initSeed;
        int i = (seed ^ 0x57) + ((seed & 0x57) << 1);
        initState = i % 128;
        int i1 = i % 2;
    }
}
