package com.zalmeza.android.fpjs_pro_internal

/**
 * Each state is a singleton object, so an identity check is enough.
 */
sealed class Outcome {
    object Idle : Outcome()
    object Active : Outcome()
    object Post : Outcome()
}
