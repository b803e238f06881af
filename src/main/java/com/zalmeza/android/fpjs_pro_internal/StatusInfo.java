package com.zalmeza.android.fpjs_pro_internal;

/**
 * Exposes a numeric code, a CpuInfo and a text description.
 */
public interface StatusInfo {
    int getCode();

    CpuInfo getCpuInfo();

    String getDescription();
}
