/*
 * Unchecked exception that adds nothing to RuntimeException.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class InternalException extends RuntimeException { }
