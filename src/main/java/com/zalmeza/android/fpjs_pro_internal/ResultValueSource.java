package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns outcomes into plain values; the last failure stays in error for the caller to read after
 * catching UnwrapException.
 */
public final class ResultValueSource<E> implements ResultUnwrapper<E> {
    public Err<? extends E> error;

    @Override
    public final <V> V unwrap(Outcome<? extends V, ? extends E> result) throws UnwrapException {
        if (result instanceof SuccessOutcome) {
            return (V) ((SuccessOutcome) result).getValue();
        }
        if (result instanceof Err) {
            // Keep the failure and abort the unwrapping.
            this.error = (Err) result;
            throw UnwrapException.INSTANCE;
        }
        // Only SuccessOutcome and Err are handled, so any other Outcome type fails here.
        throw new NoWhenBranchMatchedException();
    }
}
