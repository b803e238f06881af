package com.zalmeza.android.fpjs_pro_internal

/**
 * Stands in for an exception whose message chain had to be redacted; [message] holds the
 * sanitized description of the original chain.
 */
internal class SanitizedException(message: String) : Exception(message)
