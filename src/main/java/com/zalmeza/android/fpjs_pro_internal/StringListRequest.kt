package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.MapKeys.StringListKey

/**
 * Provides a content request for a list of strings
 */
internal object StringListRequest {

    /**
     * The key is looked up once, on first use of this object, and shared by every request built
     * here.
     */
    private val key = StringListKey.getKey()

    /**
     * Provides a API content request for a list of strings
     *
     * @param strings List of strings
     *
     * @return Simple API content request object
     */
    @JvmStatic
    fun createRequest(strings: List<String>): ApiResponse<List<String>> {
        return ApiResponse.Success(key, strings)
    }
}
