package com.zalmeza.android.fpjs_pro_internal;

public class setPivotYN16904 {
    public static int vD14832N6715 = 9;

    /**
     * Puts the reflective Field for vD14832N6715 into slot 0 of HandleStore.handles.
     */
    public static void initFieldCache() {
        try {
            HandleStore.handles[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.setPivotYN16904").getDeclaredField("vD14832N6715");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Throws t as is, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
