/*
 * Callback that accepts either a single keyed value with a default string or a whole JSONObject.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public interface ResultReporter {
    void reportValue(Object key, String defaultValue);

    void reportJson(JSONObject json);
}
