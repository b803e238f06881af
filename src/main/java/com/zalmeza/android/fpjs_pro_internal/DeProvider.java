/*
 * Declares one argument-free supplier of an IdentityState.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface DeProvider {
    IdentityState provide();
}
