package com.zalmeza.android.fpjs_pro

/**
 * Base class of the errors the SDK reports. [description] is the human readable message, which
 * may end with a diagnostic suffix when [hasSdkDiagnostics] is set.
 */
abstract class Error(
    val requestId: String = UNKNOWN_REQUEST_ID,
    val description: String? = null,
    var cause: Throwable? = null,
) {
    /**
     * Error code reported by the server, if any.
     */
    var code: String? = null

    var httpStatusCode: Int? = null

    /**
     * The response body as received, if it was kept.
     */
    var rawResponse: String? = null

    /**
     * True when [description] carries the SDK diagnostic suffix.
     */
    var hasSdkDiagnostics: Boolean = false

    override fun toString(): String {
        return "${this::class.simpleName}(requestId=$requestId, description=$description)"
    }

    companion object {
        const val UNKNOWN_REQUEST_ID = "Unknown"
    }
}
