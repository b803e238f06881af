/*
 * Bundles fourteen final scan settings into a value object whose equals and hashCode cover every
 * field. Separately, the static getProcessUid caches android.os.Process.myUid() in cachedUid and
 * refreshes it only when callCount is a multiple of 9841196, which includes the first call when
 * callCount starts at 0. LocationResult passes these uid values to its dispatch.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ScanConfig {
    public static int cachedUid;
    public static int callCount;
    private final boolean enabled;
    private final long timeoutMillis;
    private final int bufferSize;
    private final int maxRetries;
    private final boolean strict;
    private final long cacheTtl;
    private final int retryDelay;
    private final int threadCount;
    private final boolean debug;
    private final boolean compressed;
    private final long sequence;
    private final int priority;
    private final boolean silent;
    private final boolean verbose;

    /**
     * Stores the arguments as given, with no range checks; the parameter order matches the field
     * order that equals and hashCode use.
     */
    public ScanConfig(boolean enabled, long timeoutMillis, int bufferSize, int maxRetries, boolean strict,
            long cacheTtl, int retryDelay, int threadCount, boolean debug, boolean compressed, long sequence,
            int priority, boolean silent, boolean verbose) {
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.bufferSize = bufferSize;
        this.maxRetries = maxRetries;
        this.strict = strict;
        this.cacheTtl = cacheTtl;
        this.retryDelay = retryDelay;
        this.threadCount = threadCount;
        this.debug = debug;
        this.compressed = compressed;
        this.sequence = sequence;
        this.priority = priority;
        this.silent = silent;
        this.verbose = verbose;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final int getBufferSize() {
        return bufferSize;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final boolean isStrict() {
        return strict;
    }

    public final long getCacheTtl() {
        return cacheTtl;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final int getThreadCount() {
        return threadCount;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final boolean isCompressed() {
        return compressed;
    }

    public final long getSequence() {
        return sequence;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean isSilent() {
        return silent;
    }

    public final boolean isVerbose() {
        return verbose;
    }

    @Override
    public final String toString() {
        // Returns an empty string, so logging a ScanConfig shows none of its settings.
        return "";
    }

    /**
     * Example: callCount 0 gives remainder 0, so myUid() is read and stored; counts 1 to 9841195
     * return cachedUid, and count 9841196 reads it again. Past Integer.MAX_VALUE callCount wraps
     * to negative, where the remainder is negative but is still zero only on multiples.
     */
    public static int getProcessUid() {
        int count = callCount;
        int i = count % 9841196;
        callCount = count + 1;
        if (i != 0) {
            return cachedUid;
        }
        return cachedUid = android.os.Process.myUid();
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; null or any non-ScanConfig fails the instanceof test and
        // returns false. After that, fields are compared in declaration order, stopping at the
        // first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanConfig)) {
            return false;
        }
        ScanConfig config = (ScanConfig) other;
        if (enabled != config.enabled) {
            return false;
        }
        if (timeoutMillis != config.timeoutMillis) {
            return false;
        }
        if (bufferSize != config.bufferSize) {
            return false;
        }
        if (maxRetries != config.maxRetries) {
            return false;
        }
        if (strict != config.strict) {
            return false;
        }
        if (cacheTtl != config.cacheTtl) {
            return false;
        }
        if (retryDelay != config.retryDelay) {
            return false;
        }
        if (threadCount != config.threadCount) {
            return false;
        }
        if (debug != config.debug) {
            return false;
        }
        if (compressed != config.compressed) {
            return false;
        }
        if (sequence != config.sequence) {
            return false;
        }
        if (priority != config.priority) {
            return false;
        }
        if (silent != config.silent) {
            return false;
        }
        return verbose == config.verbose;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, so equal configs hash
        // equally. For example, enabled true and timeoutMillis 5 give 1231 * 31 + 5 = 38166 before
        // bufferSize is folded in.
        return ((((((((((((Boolean.hashCode(enabled) * 31 + Long.hashCode(timeoutMillis)) * 31
                + Integer.hashCode(bufferSize)) * 31 + Integer.hashCode(maxRetries)) * 31
                + Boolean.hashCode(strict)) * 31 + Long.hashCode(cacheTtl)) * 31 + Integer.hashCode(retryDelay))
                * 31 + Integer.hashCode(threadCount)) * 31 + Boolean.hashCode(debug)) * 31
                + Boolean.hashCode(compressed)) * 31 + Long.hashCode(sequence)) * 31 + Integer.hashCode(priority))
                * 31 + Boolean.hashCode(silent)) * 31 + Boolean.hashCode(verbose);
    }
}
