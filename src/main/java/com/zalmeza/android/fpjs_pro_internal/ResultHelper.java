/*
 * Unwraps an Outcome: a SuccessOutcome gives its value, an Err gives null or the supplied default.
 * Any other subtype, or a null result, fails both instanceof checks and throws
 * NoWhenBranchMatchedException.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;

public final class ResultHelper {
    public static final <V, E> V getOrNull(Outcome<? extends V, ? extends E> result) {
        if (result instanceof SuccessOutcome) {
            return (V) ((SuccessOutcome) result).getValue();
        }
        if (result instanceof Err) {
            return null;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final <V, E> V getOrDefault(Outcome<? extends V, ? extends E> result, V defaultValue) {
        if (result instanceof SuccessOutcome) {
            return (V) ((SuccessOutcome) result).getValue();
        }
        if (result instanceof Err) {
            // The default comes back unchanged and may itself be null.
            return defaultValue;
        }
        throw new NoWhenBranchMatchedException();
    }
}
