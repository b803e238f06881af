package com.zalmeza.android.fpjs_pro_internal;

/**
 * Unwraps the Outcome into its value or throws UnwrapException
 */
public interface ResultUnwrapper<E> {

    <V> V unwrap(Outcome<? extends V, ? extends E> result) throws UnwrapException;
}
