package com.zalmeza.android.fpjs_pro_internal;

/**
 * Unwraps the Outcome2 into its value or throws UnwrapException
 */
public interface ResultUnwrapper<E> {

    <V> V unwrap(Outcome2<? extends V, ? extends E> result) throws UnwrapException;
}
