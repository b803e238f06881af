/*
 * Unchecked exception with an optional message and cause, both defaulted so it can be thrown with
 * no arguments.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class NativeSignalsUnavailableException constructor(message: String = "", cause: Throwable? = null) :
    RuntimeException(message, cause)
