/*
 * Puts the reflected Field for its own static value field into slot 0 of FieldHandleStore.handles,
 * and rethrows any failed lookup unwrapped, even a checked one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public class FieldHandleStoreEntry {
    public static int value = 9;

    public static void initFieldHandle() {
        try {
            FieldHandleStore.handles[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.FieldHandleStoreEntry").getDeclaredField("value");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
