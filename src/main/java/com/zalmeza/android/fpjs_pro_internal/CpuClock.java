package com.zalmeza.android.fpjs_pro_internal;

/**
 * Source of the CPU clock value as a string; the value may be null.
 */
public interface CpuClock {
    String getValue();
}
