/*
 * Turns a fetched ResponseData into either a success outcome carrying its response or an error
 * outcome, and pulls the "error.message" text out of a raw JSON body.
 * mapErrorWithExceptionCallback and errorMessageOf pack their inputs into an argument array and
 * pass it to dispatch, which picks mapResponse or parseErrorMessage from an integer expression
 * over its keys. mapResponse reads the body, parsed error and cause through ResponseDataAccess and
 * ResponseData dispatch calls, each fed seeds drawn from a seed source. Error messages come from a
 * caller-supplied callback, and mapError keeps the original error whenever mapping throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.NetworkError
import com.zalmeza.android.fpjs_pro.ResponseCannotBeParsed
import com.zalmeza.android.fpjs_pro.UnknownError
import org.json.JSONObject

internal object ResponseMapper {
    /**
     * An inclusive range (500 through 599) that isRetryableStatus tests against.
     */
    private val serverErrorStatuses = 500..599

    // Routes the call to one of the members below, chosen by the given keys.
    @JvmStatic
    fun dispatch(first: Int, second: Int, key: Int, args: Array<Any?>, third: Int, fourth: Int, check: Int): Any? {
        // Every value below uses 32-bit Int arithmetic, so products and sums wrap on overflow
        // instead of failing.
        val notFourth = fourth.inv()
        val termA = (notFourth or key).inv()
        val notCheck = check.inv()
        val notKey = key.inv()
        val termB = (notKey or notFourth).inv() or notCheck
        val termC = (fourth or key).inv() or (notFourth or (notCheck or notKey)).inv()
        val mix = check + key + third + -1136091917 * second + 376669458 * first
        val mixSquared = mix * mix
        val probe = check * -924404593 - 1636593565 + key * -924403757 + termA * 418 + termB * -418 + termC * 418 +
            third * -924404175 + second * -2083730301 + first * 182666354 + mixSquared * -51970048
        // Any result other than exactly 1 runs mapResponse; a result of 1 runs parseErrorMessage.
        if (-905468225 * check + 1718550528 + -1748215485 * key + termA * -421373630 + 421373630 * termB +
            -421373630 * termC + -1326841856 * third + -2044854272 * second + 41156608 * first +
            1721171968 * mixSquared + probe * probe * -653721600 != 1
        ) {
            return mapResponse(args)
        }
        return parseErrorMessage(args)
    }

    /**
     * Expects args[0] to be a ResponseData and args[1] the message callback; other types fail the
     * casts with ClassCastException.
     */
    private fun mapResponse(args: Array<Any?>): Outcome<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> {
        val responseData = args[0] as ResponseData
        @Suppress("UNCHECKED_CAST")
        val httpPayloadExceptionProcessor = args[1] as (String?, String?, String?, List<RawEntry>?) -> String

        val bodyArgs = arrayOf<Any?>(responseData)
        val bodyFirstSeed = ResponseDataAccessSeed.next()
        val bodySecondSeed = ResponseDataAccessSeed.next()
        // Reads the raw body bytes; the seeds are drawn in argument order, so moving a next() call
        // changes which values each position receives.
        val rawBody = ResponseDataAccess.dispatch(
            ResponseDataAccessSeed.next(), 430783068, bodySecondSeed, -430783067, bodyArgs, bodyFirstSeed,
            ResponseDataAccessSeed.next()
        ) as ByteArray?

        // A missing body, or an empty one with a retryable status, is treated as a network error.
        if (rawBody != null && (rawBody.isNotEmpty() || !isRetryableStatus(responseData.statusCode))) {
            val errorArgs = arrayOf<Any?>(responseData)
            val errorFirstSeed = ResponseDataSeed.next()
            val errorSecondSeed = ResponseDataSeed.next()
            val errorThirdSeed = ResponseDataSeed.next()
            val parsedError = ResponseData.dispatch(
                errorSecondSeed, 1248875404, ResponseDataSeed.next(), errorThirdSeed, errorArgs, -1248875401,
                errorFirstSeed
            ) as com.zalmeza.android.fpjs_pro.Error?
            val fingerprintResponse = responseData.response
            // Success needs both no parsed error and a non-null response; a missing response with
            // no error falls through to the UnknownError default.
            if (parsedError == null && fingerprintResponse != null) {
                return SuccessOutcome(fingerprintResponse)
            }

            val retryArgs = arrayOf<Any?>(responseData)
            val retryFirstSeed = ResponseDataSeed.next()
            val retrySecondSeed = ResponseDataSeed.next()
            val retryThirdSeed = ResponseDataSeed.next()
            // Runs the same error lookup again, and uses UnknownError when it yields null.
            val error = (ResponseData.dispatch(
                retrySecondSeed, 1248875404, ResponseDataSeed.next(), retryThirdSeed, retryArgs, -1248875401,
                retryFirstSeed
            ) as com.zalmeza.android.fpjs_pro.Error?) ?: UnknownError()

            // The JSON "error.message" text, if any, goes into the diagnostic entries built in
            // mapError.
            return Err(mapError(error, httpPayloadExceptionProcessor, errorMessageOf(rawBody)))
        }

        // A network error message is built with tag "NE", no technical code and no entries.
        val message = httpPayloadExceptionProcessor("Network error.", "NE", null, emptyList())
        val networkError: com.zalmeza.android.fpjs_pro.Error = NetworkError(message)
        networkError.hasSdkDiagnostics = true
        val causeArgs = arrayOf<Any?>(responseData)
        val causeFirstSeed = ResponseDataAccessSeed.next()
        val causeSecondSeed = ResponseDataAccessSeed.next()
        // The cause is fetched through ResponseDataAccess with a different key pair from the body
        // read.
        networkError.cause = ResponseDataAccess.dispatch(
            ResponseDataAccessSeed.next(), 1854266372, causeSecondSeed, -1854266372, causeArgs, causeFirstSeed,
            ResponseDataAccessSeed.next()
        ) as Throwable?
        networkError.httpStatusCode = responseData.statusCode
        return Err(networkError)
    }

    private fun isRetryableStatus(code: Int?): Boolean {
        if (code == null) {
            return false
        }
        // For example, 408, 429 and 502 count as retryable, and 404 does not.
        return code == 408 || code == 429 || code in serverErrorStatuses
    }

    private fun parseErrorMessage(args: Array<Any?>): String? {
        val rawResponse = args[0] as ByteArray?
        if (rawResponse == null) {
            return null
        }
        // Malformed JSON or any other parsing exception yields null rather than propagating.
        return runCatching {
            val errorObj = JSONObject(String(rawResponse, Charsets.UTF_8)).optJSONObject("error")
            val message = errorObj?.optString("message")
            // org.json optString returns an empty string for an absent key, so a missing message
            // and an empty one both give null.
            if (message == null || message.length <= 0) null else message
        }.getOrNull()
    }

    private fun mapError(
        error: com.zalmeza.android.fpjs_pro.Error,
        callback: ((String?, String?, String?, List<RawEntry>?) -> String)?,
        rawResponsePropertyMessage: String?
    ): com.zalmeza.android.fpjs_pro.Error {
        // Without a callback the error is returned as it is, with no diagnostics flag set.
        if (callback == null) {
            return error
        }
        return runCatching {
            val code = error.code
            val entries = DiagnosticFormatter.errorTags(code, error.requestId, rawResponsePropertyMessage, error.description)
            val humanReadableTechCode = if (code == null) null else DiagnosticFormatter.toConstantCase(code)
            // Each branch rebuilds the error with a callback-made message and its own tag: "UE",
            // "RCP" or "SE"; "RCP" passes no technical code.
            val mappedError: com.zalmeza.android.fpjs_pro.Error? = if (error is UnknownError) {
                UnknownError(error.requestId, callback(error.description, "UE", humanReadableTechCode, entries))
            } else if (error is ResponseCannotBeParsed) {
                ResponseCannotBeParsed(error.requestId, callback(error.description, "RCP", null, entries))
            } else if (code != null) {
                // Server errors need a non-null code; an error of another kind with a null code
                // maps to null and the original is returned.
                ServerErrorFactory().create(code, error.description, error.requestId) { message ->
                    callback(message, "SE", humanReadableTechCode, entries)
                }
            } else {
                null
            }
            // The mapped error gets code, status, raw response and cause from the original and is
            // flagged with diagnostics; any exception from the callback or factory returns the
            // original error.
            mappedError?.let { copyDetails(it, error) }?.also { it.hasSdkDiagnostics = true } ?: error
        }.getOrDefault(error)
    }

    private fun copyDetails(
        target: com.zalmeza.android.fpjs_pro.Error,
        source: com.zalmeza.android.fpjs_pro.Error
    ): com.zalmeza.android.fpjs_pro.Error {
        // Request id and description already reach the new error through its constructor, so only
        // these four fields are copied.
        target.code = source.code
        target.httpStatusCode = source.httpStatusCode
        target.rawResponse = source.rawResponse
        target.cause = source.cause
        return target
    }

    private fun errorMessageOf(rawResponse: ByteArray?): String? {
        val args = arrayOf<Any?>(rawResponse)
        val firstSeed = ResponseMapperSeed.next()
        val secondSeed = ResponseMapperSeed.next()
        val thirdSeed = ResponseMapperSeed.next()
        // The dispatch result is cast to String?, matching what parseErrorMessage returns.
        return dispatch(ResponseMapperSeed.next(), thirdSeed, 1151447762, args, secondSeed, firstSeed, -1151447761) as String?
    }

    @JvmStatic
    fun mapErrorWithExceptionCallback(
        responseData: ResponseData,
        httpPayloadExceptionProcessor: (String?, String?, String?, List<RawEntry>?) -> String
    ): Outcome<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> {
        // The callback goes in as args[1], matching the order mapResponse reads from.
        val args = arrayOf<Any?>(responseData, httpPayloadExceptionProcessor)
        val firstSeed = ResponseMapperSeed.next()
        val secondSeed = ResponseMapperSeed.next()
        val thirdSeed = ResponseMapperSeed.next()
        @Suppress("UNCHECKED_CAST")
        return dispatch(ResponseMapperSeed.next(), thirdSeed, 1336139975, args, secondSeed, firstSeed, -1336139975)
            as Outcome<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error>
    }
}
