package com.zalmeza.android.fpjs_pro_internal;

import java.lang.reflect.Field;

/**
 * Table of reflected fields that FieldHandleStoreEntry fills at slot 0.
 */
public final class FieldHandleStore {
    public static final Field[] handles = new Field[1];

    private FieldHandleStore() {
    }
}
