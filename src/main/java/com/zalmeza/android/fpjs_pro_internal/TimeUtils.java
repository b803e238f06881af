/*
 * Gives the wall-clock time in milliseconds as a boxed Long, wrapping the System.currentTimeMillis
 * call in an Outcome and unwrapping it through ResultHelper.getOrNull.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TimeUtils {
    public static final Long currentTime() {
        Outcome result;
        try {
            result = new SuccessOutcome<>(Long.valueOf(System.currentTimeMillis()));
        } catch (Throwable th) {
            result = new Err<>(th);
        }
        return (Long) ResultHelper.getOrNull(result);
    }
}
