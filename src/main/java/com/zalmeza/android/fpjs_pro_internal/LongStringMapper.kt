/*
 * Turns a nullable Long into an ApiResponse: null becomes a Failure with UnknownKind, and any
 * other value a Success with its decimal string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object LongStringMapper {
    private val tag = LabelTags.SlotTwentySix.getStateIndex()

    fun toApiResponse(betweenOneToOneMillion: Long?): ApiResponse<String> {
        return if (betweenOneToOneMillion == null) ApiResponse.Failure(
            tag,
            null,
            ErrorCode.ErrorKind.UnknownKind
        )
        else {
            ApiResponse.Success(tag, betweenOneToOneMillion.toString())
        }
    }
}
