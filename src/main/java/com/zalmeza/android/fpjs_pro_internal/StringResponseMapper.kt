/*
 * Maps a String outcome to a labelled response, where success passes the string through unchanged
 * and any error becomes an unknown-kind failure with the error dropped.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringResponseMapper {

    private val label = Label.ThirtyEight.label()

    @JvmStatic
    fun invoke(p1: Outcome<String, Throwable>): ApiResponse<String> {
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
