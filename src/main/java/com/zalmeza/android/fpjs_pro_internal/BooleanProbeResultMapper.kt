/*
 * Turns a boolean probe outcome into an API response under one fixed result name. On success it
 * carries the value; on failure it carries a null value and a mapped error kind.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanProbeResultMapper {

    private val resultName = SourceNames.SlotTwentyNine.sourceName()

    @JvmStatic
    fun toSignal(
        result: Outcome<Boolean, BooleanProbe.ProbeError>
    ): ApiResponse<Boolean> {
        return when (result) {
            is SuccessOutcome -> ApiResponse.Success(
                resultName = resultName,
                value = result.value
            )

            is Err -> {
                // This when is an expression without an else branch, so it must cover every probe
                // error, and each one needs its own error kind.
                val errorKind = when (result.error) {
                    BooleanProbe.ProbeError.Cancelled -> ErrorCode.ErrorKind.CancelledKind
                    BooleanProbe.ProbeError.Failed -> ErrorCode.ErrorKind.FailedKind
                }
                ApiResponse.Failure(
                    resultName = resultName,
                    value = null,
                    errorKind = errorKind
                )
            }
        }
    }
}
