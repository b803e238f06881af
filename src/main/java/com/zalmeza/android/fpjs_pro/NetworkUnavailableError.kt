package com.zalmeza.android.fpjs_pro

/**
 * Error object that represents issues with network connectivity.
 */
class NetworkUnavailableError(description: String? = "No network connectivity available.") :
    Error(description = description)
