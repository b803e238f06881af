/*
 * Exception with no message or cause, identified by its type.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DeviceException : Exception()
