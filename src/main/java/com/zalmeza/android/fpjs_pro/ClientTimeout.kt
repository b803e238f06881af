package com.zalmeza.android.fpjs_pro

/**
 * Error object that represents client timeout.
 */
class ClientTimeout(description: String? = "The session timed out") : Error(description = description)
