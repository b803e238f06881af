package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.ResponseCannotBeParsed
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import org.json.JSONObject

/**
 * A received response with its body parsed either into a [ZalmeZaProResponse] or into the
 * [Error] the server reported. With [debugEnabled] the parsed error keeps the raw body text.
 */
internal class ResponseData(
    body: ByteArray?,
    private val debugEnabled: Boolean,
    httpStatusCode: Int?,
    error: Throwable?,
) : TypedResponse<ZalmeZaProResponse>(body, httpStatusCode, error) {

    val statusCode: Int? get() = status

    private val text: String? = body?.toString(Charsets.UTF_8)

    // Null when there is no body or it is not a JSON object.
    private val json: JSONObject? = text?.let { runCatching { JSONObject(it) }.getOrNull() }

    private val requestId: String =
        json?.optString(REQUEST_ID_KEY)?.takeIf { it.isNotEmpty() } ?: Error.UNKNOWN_REQUEST_ID

    /**
     * Present when the body is a JSON object without an error object.
     */
    val response: ZalmeZaProResponse? =
        if (json != null && json.optJSONObject(ERROR_KEY) == null) ZalmeZaProResponse(requestId, text!!) else null

    private val parsedError: Error? = parseError()

    private fun parseError(): Error? {
        if (text == null) return null
        val parsed: Error = if (json == null) {
            ResponseCannotBeParsed(requestId)
        } else {
            val errorObject = json.optJSONObject(ERROR_KEY) ?: return null
            val code = errorObject.optString(CODE_KEY).takeIf { it.isNotEmpty() }
            val message = errorObject.optString(MESSAGE_KEY).takeIf { it.isNotEmpty() }
            val error = code?.let { ServerErrorFactory().create(it, message, requestId) { msg -> msg } }
                ?: UnknownError(requestId, message ?: "Unknown error.")
            error.code = code
            error
        }
        parsed.httpStatusCode = statusCode
        if (debugEnabled) {
            parsed.rawResponse = text
        }
        return parsed
    }

    companion object {
        private const val PARSED_ERROR_KEY = 1248875404
        private const val REQUEST_ID_KEY = "requestId"
        private const val ERROR_KEY = "error"
        private const val CODE_KEY = "code"
        private const val MESSAGE_KEY = "message"

        // The seeds only vary the call; the member is picked by the key.
        @JvmStatic
        fun dispatch(first: Int, key: Int, second: Int, third: Int, args: Array<Any?>, check: Int, fourth: Int): Any? {
            val responseData = args[0] as ResponseData
            return when (key) {
                PARSED_ERROR_KEY -> responseData.parsedError
                else -> throw IllegalArgumentException("Unknown key $key")
            }
        }
    }
}
