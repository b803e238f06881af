package com.zalmeza.android.fpjs_pro

/**
 * Error object that represents an error the SDK cannot classify.
 */
class UnknownError(
    requestId: String = UNKNOWN_REQUEST_ID,
    description: String? = "Unknown error.",
) : Error(requestId = requestId, description = description)
