/*
 * Builds a sensor ValueSource from a SensorManager and a ScanConfig. config records an optional
 * override and returns the builder for chaining; build passes the override, or the default when
 * none is set, to a new SensorDataCollector.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

public final class SensorClientBuilder {
    private static int stateIndex;
    private static int seed = 1;
    /**
     * Null until config is called; calling config with null falls back to defaultConfig again.
     */
    private ScanConfig config;
    private final SensorManager sensorManager;
    private final ScanConfig defaultConfig;

    public SensorClientBuilder(SensorManager sensorManager, ScanConfig defaultConfig) {
        this.sensorManager = sensorManager;
        this.defaultConfig = defaultConfig;
    }

    public final SensorClientBuilder config(ScanConfig newConfig) {
        int K = 2 % 2;
        int i10 = seed;
        int i11 = i10 + 77;
        stateIndex = i11 % 128;
        if (i11 % 2 != 0) {
            this.config = newConfig;
            int K2 = 6 / 0;
        } else {
            this.config = newConfig;
        }
        int i12 = ((i10 | 85) << 1) - (i10 ^ 85);
        stateIndex = i12 % 128;
        int K3 = i12 % 2;
        return this;
    }

    public final ValueSource build() {
        ScanConfig config1 = this.config;
        if (config1 == null) {
            config1 = this.defaultConfig;
        }
        // Each call makes a new collector, so the builder can be reused after a config change.
        return new SensorDataCollector(this.sensorManager, config1);
    }
}
