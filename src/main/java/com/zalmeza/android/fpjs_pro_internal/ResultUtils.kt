package com.zalmeza.android.fpjs_pro_internal

internal object ResultUtils  {
    fun <T> Result<T>.fromKotlinResult(): Result2<T, Throwable> {
        return fold(
            onSuccess = { Result2.Success(it) },
            onFailure = { Result2.Failure(it) }
        )
    }

    /**
     * An outer Failure passes through unchanged; an outer Success unwraps to its inner result.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun <V, E> flatten(
        result: Result2<Result2<V, E>, E>
    ): Result2<V, E> {
        return when (result) {
            is Result2.Success -> result.value
            is Result2.Failure -> result
        }
    }
}
