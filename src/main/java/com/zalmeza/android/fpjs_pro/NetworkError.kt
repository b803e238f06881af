package com.zalmeza.android.fpjs_pro

/**
 * Error object that represents a failed network request.
 */
class NetworkError(description: String = "Network error.") : Error(description = description)
