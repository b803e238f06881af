package com.zalmeza.android.fpjs_pro_internal;

/**
 * Unwraps the Outcome into its value or throws ResultException
 */
public interface ResultUnwrapper<E> {

    <V> V unwrap(Outcome<? extends V, ? extends E> result) throws ResultException;
}
