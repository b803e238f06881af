package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps resolve results into API content
 */
internal object DigestResolveMapper {

    private val key = ScrollStateHolders.DigestKey.getKey()

    /**
     * Maps resolve results into API request content
     *
     * @param resolveResult Resolve results item to be mapped into API request content
     *
     * @return API request content object
     */
    @JvmStatic
    fun toApiResponse(resolveResult: DigestCollector.ResolveResult): ApiResponse<String> {
        // There is no else branch, so a new ResolveResult type will not compile until it is mapped
        // here. Every outcome uses the same key.
        return when (resolveResult) {
            is DigestCollector.ResolveResult.Resolved -> ApiResponse.Success(
                key = key,
                value = resolveResult.digest(),
            )
            // Failures never carry a subKey, and each outcome maps to exactly one error kind. For
            // example, UnknownError becomes ParseKind.
            DigestCollector.ResolveResult.NoResolver ->
                ApiResponse.Failure(
                    key = key,
                    subKey = null,
                    kind = ApiError.ErrorKind.CancelledKind
                )
            DigestCollector.ResolveResult.Offline -> ApiResponse.Failure(
                key = key,
                subKey = null,
                kind = ApiError.ErrorKind.NetworkKind
            )
            DigestCollector.ResolveResult.Rejected -> ApiResponse.Failure(
                key = key,
                subKey = null,
                kind = ApiError.ErrorKind.ServerKind
            )
            DigestCollector.ResolveResult.UnknownError -> ApiResponse.Failure(
                key = key,
                subKey = null,
                kind = ApiError.ErrorKind.ParseKind
            )
        }
    }
}
