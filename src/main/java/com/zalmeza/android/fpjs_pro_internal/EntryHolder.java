/*
 * Supplies a list of InputDeviceData entries to whoever implements it.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface EntryHolder {
    List<InputDeviceData> getEntries();
}
