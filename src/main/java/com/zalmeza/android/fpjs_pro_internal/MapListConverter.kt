package com.zalmeza.android.fpjs_pro_internal

/**
 * Provides a converter of named expiry items to API content containing a list of maps
 */
internal object MapListConverter {

    private val key = MapKeys.ExpiryListKey.getKey()

    /**
     * Converts named expiry items to API content containing a list of maps
     *
     * @param items Items with named expiry
     *
     * @return API content object with a list of maps
     */
    @JvmStatic
    fun convert(items: List<NamedExpiry>): ApiResponse<List<Map<String, Any>>> {
        return ApiResponse.Success(
            resultName = key,
            value = items.map {
                // Each item becomes a two-entry map of name and expiry. Order is kept, and an
                // empty list gives Success with an empty list.
                mapOf(
                    MapKeys.ExpiryNameKey.getKey() to it.name,
                    MapKeys.ExpiryValueKey.getKey() to it.expiry,
                )
            }
        )
    }
}
