/*
 * Wraps a string signal as an ApiResponse under the SlotSixteen tag: null or empty input gives an
 * UnknownKind Failure, and anything else gives a Success.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringSignalFactory {
    @JvmStatic
    private val defaultTag: String = ResultTags.SlotSixteen.tag()

    @JvmStatic
    fun fromNonEmpty(value: String?): ApiResponse<String> = when {
        value.isNullOrEmpty() -> ApiResponse.Failure(defaultTag, null, ErrorCode.ErrorKind.UnknownKind)
        else -> ApiResponse.Success(defaultTag, value)
    }
}
