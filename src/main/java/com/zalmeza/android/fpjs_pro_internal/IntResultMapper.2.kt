package com.zalmeza.android.fpjs_pro_internal

internal object IntResultMapper {
    private val resultKey = Keys.DataStateResult.value()
    /**
     * Every error maps to GenericKind whatever its type. Unlike the cell-info mapper, cancelled
     * and internal errors are not told apart.
     */
    fun mapCount(count: Outcome<DataState, Throwable>): ApiResponse<Int> {
        return when (count) {
            is SuccessOutcome -> ApiResponse.Success(
                resultKey,
                DataStateConverter.toCode(count.value)
            )

            is Err -> ApiResponse.Failure(
                resultKey,
                null,
                ApiError.ApiErrorCause.GenericKind
            )
        }
    }
}
