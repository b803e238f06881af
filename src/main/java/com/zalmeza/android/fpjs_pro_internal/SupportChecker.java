package com.zalmeza.android.fpjs_pro_internal;

/**
 * Tells whether the native library can be used: the first check loads it, and the answer is kept
 * for later checks.
 */
public final class SupportChecker {
    public static final SupportChecker INSTANCE = new SupportChecker();

    private volatile Boolean supported;

    private SupportChecker() {
    }

    public boolean isSupported() {
        Boolean result = supported;
        if (result == null) {
            try {
                NativeLibraryLoaderLambda.INSTANCE.invoke();
                result = Boolean.TRUE;
            } catch (Throwable e) {
                result = Boolean.FALSE;
            }
            supported = result;
        }
        return result;
    }
}
