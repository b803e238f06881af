package com.zalmeza.android.fpjs_pro_internal

/**
 * An outcome is either SuccessOutcome with a value or Err with an error.
 */
sealed class Outcome2<out V, out E>
