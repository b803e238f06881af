package com.zalmeza.android.fpjs_pro_internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Java-side raw signal: each record keeps one value read from the device and returns it from
 * getValue, which is also what RawSignal.value() gives.
 */
public abstract class BaseRecord extends RawSignal {
    protected BaseRecord(DefaultConstructorMarker marker) {
    }

    public abstract Object getValue();

    @Override
    public final Object value() {
        return getValue();
    }
}
