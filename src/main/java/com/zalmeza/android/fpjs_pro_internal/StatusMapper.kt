/*
 * Maps an Outcome holding a Status.Code to an ApiResponse carrying its integer value under a fixed
 * tag. Any error becomes a Failure with UnknownKind.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StatusMapper {
    private val tag = LabelTags.ScrollStateHolder44.getStateIndex()

    fun toApiResponse(result: Outcome<Status.Code, Throwable>): ApiResponse<Int> {
        return when (result) {
            is SuccessOutcome -> {
                // Three CPU time readings, plus a fourth read inline, are passed to the dispatcher
                // together with two opposite keys.
                val first = ConstantsHelper.getCpuTime()
                val second = ConstantsHelper.getCpuTime()
                val third = ConstantsHelper.getCpuTime()
                // The keyed dispatcher yields the numeric value of the code
                ApiResponse.Success(
                    tag,
                    Status.Code.dispatch(
                        -733084609, ConstantsHelper.getCpuTime(), second, first, third, arrayOf<Any?>(result.value), 733084609
                    ) as Int
                )
            }

            is Err -> {
                ApiResponse.Failure(tag, null, ErrorCode.ErrorKind.UnknownKind)
            }
        }
    }
}
