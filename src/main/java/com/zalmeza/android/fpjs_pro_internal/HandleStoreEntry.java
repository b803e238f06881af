/*
 * Stores the reflective Field for its static int value in slot 0 of HandleStore.handles, so that
 * value can be read through that array.
 */
package com.zalmeza.android.fpjs_pro_internal;

public class HandleStoreEntry {
    public static int value = 9;

    /**
     * Puts the reflective Field for value into slot 0 of HandleStore.handles.
     */
    public static void initFieldCache() {
        try {
            HandleStore.handles[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.HandleStoreEntry").getDeclaredField("value");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Casting to the type parameter lets checked reflection exceptions leave initFieldCache
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
