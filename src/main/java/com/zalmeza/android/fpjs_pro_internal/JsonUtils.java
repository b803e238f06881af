package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public final class JsonUtils {
    public static final String getString(JSONObject json, String key) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            Object value = json.get(key);
            if (!(value instanceof String)) {
                value = null;
            }
            result = Result.constructor_impl((String) value);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (String) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Boolean getBoolean(JSONObject json, String key) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Boolean.valueOf(json.getBoolean(key)));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (Boolean) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Integer getInt(JSONObject json, String key) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Integer.valueOf(json.getInt(key)));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (Integer) (Result.isFailure_impl(result) ? null : result);
    }

    public static final Long getLong(JSONObject json, String key) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Long.valueOf(json.getLong(key)));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (Long) (Result.isFailure_impl(result) ? null : result);
    }
}
