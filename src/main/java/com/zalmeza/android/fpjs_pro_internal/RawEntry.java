/*
 * Holds one name/value pair with an index; name and value are package-visible fields, while the
 * index is read through getIndex.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class RawEntry {
    private final int index;
    final String name;
    final String value;

    public RawEntry(String name2, String value2, int index2) {
        this.name = name2;
        this.value = value2;
        this.index = index2;
    }

    public final int getIndex() {
        return this.index;
    }
}
