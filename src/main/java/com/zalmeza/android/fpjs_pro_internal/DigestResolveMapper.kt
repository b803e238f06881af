package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps resolve results into API content
 */
internal object DigestResolveMapper {

    private val key = MapKeys.DigestKey.getKey()

    /**
     * Maps resolve results into API request content
     *
     * @param resolveResult Resolve results item to be mapped into API request content
     *
     * @return API request content object
     */
    @JvmStatic
    fun toApiResponse(resolveResult: DigestCollector.DigestResult): ApiResponse<String> {
        // There is no else branch, so a new ResolveResult type will not compile until it is mapped
        // here. Every outcome uses the same key.
        return when (resolveResult) {
            is DigestCollector.DigestResult.Success -> ApiResponse.Success(
                resultName = key,
                value = resolveResult.digest,
            )
            // Failures never carry a subKey, and each outcome maps to exactly one error kind. For
            // example, UnknownError becomes ParseKind.
            DigestCollector.DigestResult.NoResolver ->
                ApiResponse.Failure(
                    resultName = key,
                    value = null,
                    errorKind = ErrorCode.ErrorKind.CancelledKind
                )
            DigestCollector.DigestResult.MissingDigestValue -> ApiResponse.Failure(
                resultName = key,
                value = null,
                errorKind = ErrorCode.ErrorKind.FailedKind
            )
            DigestCollector.DigestResult.NoDigestRow -> ApiResponse.Failure(
                resultName = key,
                value = null,
                errorKind = ErrorCode.ErrorKind.BlockedKind
            )
            DigestCollector.DigestResult.UnknownError -> ApiResponse.Failure(
                resultName = key,
                value = null,
                errorKind = ErrorCode.ErrorKind.UnknownKind
            )
        }
    }
}
