/*
 * Each instance holds a slot number, an optional timestamp and a RequestTrace. The static
 * readTotalMemory samples the runtime's total memory only when callCount is a multiple of 9373677
 * and otherwise returns the last sample.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class MemoryProbe {

    public static int cachedTotalMemory;
    public static int callCount;
    private final int slot;
    final Long timestamp;
    final RequestTrace trace;

    public MemoryProbe(int slot, Long timestamp, RequestTrace trace) {
        this.slot = slot;
        this.timestamp = timestamp;
        this.trace = trace;
    }

    public final int getSlot() {
        return slot;
    }

    public static int readTotalMemory() {
        int count = callCount;
        int next = count + 1;
        // Uses the count before the increment, so the first call (count 0) samples, and the next
        // sample happens at count 9373677.
        int remainder = count % 9373677;
        callCount = next;
        if (remainder == 0) {
            // The long from totalMemory is narrowed to int, so a heap size above the int range
            // wraps.
            int total = (int) Runtime.getRuntime().totalMemory();
            cachedTotalMemory = total;
            return total;
        }
        return cachedTotalMemory;
    }
}
