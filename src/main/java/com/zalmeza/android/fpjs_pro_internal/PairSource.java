package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

/**
 * Supplies a list of KeyValuePair objects to whoever implements it.
 */
public interface PairSource {
    List<KeyValuePair> getPairs();
}
