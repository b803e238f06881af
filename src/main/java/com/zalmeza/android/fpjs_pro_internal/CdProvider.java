/*
 * Declares one factory that builds a NamedPair from a configuration code string.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface CdProvider {
    NamedPair create(String configCode);
}
