/*
 * Maps an Int outcome to an ApiResponse under one fixed label, where success keeps the value and
 * any error becomes an unknown-kind failure with the error dropped.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IntResponseMapper {

    private val label = Label.LongClick.label()

    @JvmStatic
    fun invoke(p1: Outcome<Int, Throwable>): ApiResponse<Int> {
        return when (p1) {
            is SuccessOutcome -> ApiResponse.Success(label, p1.value)

            is Err -> ApiResponse.Failure(
                label,
                null,
                ErrorCode.ErrorKind.UnknownKind
            )
        }
    }
}
