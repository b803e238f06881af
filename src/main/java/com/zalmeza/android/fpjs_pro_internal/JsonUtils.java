/*
 * Reads typed values from a JSONObject, catching any exception into an Err and unwrapping the
 * outcome through ResultHelper.getOrNull.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public final class JsonUtils {
    public static final String getString(JSONObject json, String key) {
        Outcome result;
        try {
            Object value = json.get(key);
            // A present value of another type, such as a number, becomes null and does not throw.
            if (!(value instanceof String)) {
                value = null;
            }
            result = new SuccessOutcome<>((String) value);
        } catch (Throwable th) {
            result = new Err<>(th);
        }
        return (String) ResultHelper.getOrNull(result);
    }

    public static final Boolean getBoolean(JSONObject json, String key) {
        Outcome result;
        try {
            // org.json throws for a missing key or for a value it cannot coerce to the requested
            // type, and that lands in the Err branch; getInt and getLong work the same way.
            result = new SuccessOutcome<>(Boolean.valueOf(json.getBoolean(key)));
        } catch (Throwable th) {
            result = new Err<>(th);
        }
        return (Boolean) ResultHelper.getOrNull(result);
    }

    public static final Integer getInt(JSONObject json, String key) {
        Outcome result;
        try {
            result = new SuccessOutcome<>(Integer.valueOf(json.getInt(key)));
        } catch (Throwable th) {
            result = new Err<>(th);
        }
        return (Integer) ResultHelper.getOrNull(result);
    }

    public static final Long getLong(JSONObject json, String key) {
        Outcome result;
        try {
            result = new SuccessOutcome<>(Long.valueOf(json.getLong(key)));
        } catch (Throwable th) {
            result = new Err<>(th);
        }
        return (Long) ResultHelper.getOrNull(result);
    }
}
