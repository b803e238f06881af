package com.zalmeza.android.fpjs_pro_internal;

/**
 * Exposes one text label.
 */
public interface LabeledItem {
    String getLabel();
}
