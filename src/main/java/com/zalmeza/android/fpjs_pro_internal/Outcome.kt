package com.zalmeza.android.fpjs_pro_internal

/**
 * An outcome is either SuccessOutcome with a value or Err with an error.
 */
sealed class Outcome<out V, out E>

/**
 * The success value, or [default] when this is an Err.
 */
fun <V> Outcome<V, *>.getOrDefault(default: V): V = ResultHelper.getOrDefault(this, default)
