package com.zalmeza.android.fpjs_pro_internal

object ResultListToMapMapper {

    private val tag = StringKeys.ResultMapKey.value()

    /**
     * Maps a list of key/value entries to an API response holding them as a map; a failure yields a failed response.
     */
    @JvmStatic
    fun map(p: Outcome<List<KeyValue>, Throwable>): ApiResponse<Map<String, String>> =
        when (p) {
            is SuccessOutcome -> {
                val extras = mutableMapOf<String, String>()

                // Duplicate keys keep the last entry's value; an empty list yields Ok with an
                // empty map.
                p.value.forEach { extra ->
                    extras[extra.key] = extra.value
                }

                ApiResponse.Success(tag, extras)
            }

            is Err -> ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.FailedKind)
        }
}
