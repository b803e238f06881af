package com.zalmeza.android.fpjs_pro_internal;

public class FieldRegistryEntry {
    public static int value = 9;

    // Stores the reflected value field in the shared field table.
    public static void register() {
        try {
            // Because the lookup uses the class name as a string, renaming this class or its value field
            // makes register throw.
            FieldRegistry.fields[0] = Class.forName("com.zalmeza.android.fpjs_pro_internal.FieldRegistryEntry")
                    .getDeclaredField("value");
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
