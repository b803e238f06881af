package com.zalmeza.android.fpjs_pro_internal;

import java.lang.reflect.Field;

/**
 * Table of reflected fields that FieldRegistryEntry fills at slot 0.
 */
public final class FieldRegistry {
    public static final Field[] fields = new Field[1];

    private FieldRegistry() {
    }
}
