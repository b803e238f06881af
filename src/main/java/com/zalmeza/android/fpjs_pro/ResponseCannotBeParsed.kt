package com.zalmeza.android.fpjs_pro

/**
 * Error object that represents a response body that could not be parsed.
 */
class ResponseCannotBeParsed(
    requestId: String = UNKNOWN_REQUEST_ID,
    description: String? = "Response cannot be parsed.",
) : Error(requestId = requestId, description = description)
