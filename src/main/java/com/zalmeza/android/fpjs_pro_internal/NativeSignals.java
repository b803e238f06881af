/*
 * Java side of a native library. It declares nine native methods that read device signals. The two
 * public wrappers, readSignalInt and readSignalBytes, check SupportChecker first and throw
 * NativeSignalsUnavailableException instead of calling native code when support is not reported.
 * The other native methods are called directly, with no such check.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.telephony.CellInfo;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import java.util.List;

public final class NativeSignals {
    // Implemented in native code.
    public final native int[] D8871(Context context);

    public final native FileTimestamps component5(String path);

    public final native List<CellInfo> component8(Context context);

    public final native Integer component13();

    public final native String vD14832N6715();

    public final native String component9(Context context);

    public final native List<String> setPivotYN16904(List<String> data);

    /**
     * Asks SupportChecker on every call; the result is not cached here.
     */
    public static boolean isAvailable() {
        return SupportChecker.INSTANCE.isSupported();
    }

    public final int readSignalInt() {
        // The private native method is reached only after a positive check.
        if (isAvailable()) {
            return N14263A23323();
        }
        // Thrown with an empty message and a null second argument.
        throw new NativeSignalsUnavailableException("", null);
    }

    public final byte[] readSignalBytes() {
        if (isAvailable()) {
            return setTopP6481();
        }
        throw new NativeSignalsUnavailableException("", null);
    }

    private native byte[] setTopP6481();

    private native int N14263A23323();
}
