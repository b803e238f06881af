package com.zalmeza.android.fpjs_pro_internal;

public class vD14832N6715 {
    public static int D8871 = 9;

    public static void initFieldHandle() {
        try {
            FieldHandleStore.handles[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.vD14832N6715").getDeclaredField("D8871");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
