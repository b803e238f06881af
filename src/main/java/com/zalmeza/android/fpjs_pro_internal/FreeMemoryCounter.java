/*
 * Wraps one string behind getValue, stepping static counters around the read, and separately keeps
 * a static, call-counted cache of the runtime's free memory.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class FreeMemoryCounter extends BaseRecord {
    private static int sequenceE = 1;
    public static int cachedFreeMemory;
    private static int indexB;
    public static int callCount;
    private final String value;

    @Override
    public final Object getValue() {
        int i = 2 % 2;
        int i1 = sequenceE;
        // (c ^ 0x47) + ((c & 0x47) << 1) is c + 71: XOR adds without carries and the shifted AND
        // adds the carries back; from sequenceE = 1 this gives 70 + 2 = 72.
        int i2 = (i1 ^ 0x47) + ((i1 & 0x47) << 1);
        indexB = i2 % 128;
        int i3 = i2 % 2;
        String s = readValue();
        int i4 = sequenceE + 97;
        indexB = i4 % 128;
        int i5 = i4 % 2;
        return s;
    }

    public FreeMemoryCounter(String str) {
        super(null);
        this.value = str;
    }

    private String readValue() {
        int i = 2 % 2;
        int i1 = sequenceE;
        int i2 = ((i1 | 0x57) << 1) - (i1 ^ 0x57);
        indexB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns the cached free memory, reading it from the runtime again once every 9216882 calls.
     */
    public static int readFreeMemory() {
        int count = callCount;
        // Counting starts at 0, so the first call reads the runtime. Calls 2 through 9216882
        // return the cached value, and call 9216883, which sees count 9216882, reads again.
        int i = count % 9216882;
        callCount = count + 1;
        if (i != 0) {
            return cachedFreeMemory;
        }
        // freeMemory returns a long byte count; the int cast keeps the low 32 bits, so amounts
        // above Integer.MAX_VALUE wrap.
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
