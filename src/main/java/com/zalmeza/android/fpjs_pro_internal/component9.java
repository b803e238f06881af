package com.zalmeza.android.fpjs_pro_internal;

public class component9 {
    public static int D8871 = 9;

    // Stores the reflected D8871 field in the shared field table.
    public static void register() {
        try {
            // Because the lookup uses the class name as a string, renaming this class or D8871
            // makes register throw.
            FieldRegistry.fields[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.component9")
                    .getDeclaredField("D8871");
        } catch (Throwable th) {
            // sneakyThrow rethrows the caught exception unwrapped, even a checked one such as
            // ClassNotFoundException.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
