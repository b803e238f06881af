/*
 * Immutable pair of key and value strings with getters. A static helper, getFreeMemory, caches the
 * JVM's free memory and refreshes it only periodically, using the public callCount and
 * cachedFreeMemory fields.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class KeyValuePair {
    /**
     * Public and mutable, so any code can overwrite the cached figure between refreshes.
     */
    public static int cachedFreeMemory;
    private static int pathSeed = 1;
    public static int callCount;
    private static int pathState;
    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        int i = 2 % 2;
        int i1 = pathSeed + 29;
        int i2 = i1 % 128;
        pathState = i2;
        int i3 = i1 % 2;
        String key = this.key;
        int i4 = (i2 ^ 0x39) + ((i2 & 0x39) << 1);
        pathSeed = i4 % 128;
        int i5 = i4 % 2;
        return key;
    }

    public final String getValue() {
        int i = 2 % 2;
        int state = pathState;
        int i1 = state + 89;
        pathSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        String value = this.value;
        state += 15;
        pathSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    // Re-reads the free memory only once every 5104635 calls.
    public static int getFreeMemory() {
        // The first call, with callCount 0, reads the runtime value; the next 5104634 calls return
        // the cache. callCount is incremented before the check decides, so the counting holds
        // whichever branch is taken.
        int count = callCount;
        int i = count % 5104635;
        callCount = count + 1;
        if (i != 0) {
            return cachedFreeMemory;
        }
        // freeMemory() returns a long, and the cast to int keeps only the low 32 bits, so amounts
        // above Integer.MAX_VALUE bytes wrap.
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
