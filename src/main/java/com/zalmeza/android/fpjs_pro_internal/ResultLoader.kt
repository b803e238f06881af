package com.zalmeza.android.fpjs_pro_internal

internal class ResultLoader(
    private val nativeSignals: NativeSignals
) {
    fun load(): Outcome<Int, Throwable> {
        // The -2000 range is tested first because it lies inside the -1000 range; -2005 throws
        // Error(5).
        return ResultUtils.fromKotlinResult(runCatching {
            // Codes at or below -1000 carry an error number, offset by 1000 or 2000
            when (val code = nativeSignals.component13()) {
                in Int.MIN_VALUE..-2000 -> throw ErrorCodeException(-(code + 2000))
                in Int.MIN_VALUE..-1000 -> throw ResultCodeException(-(code + 1000))
                else -> code
            }
        })
    }
}
