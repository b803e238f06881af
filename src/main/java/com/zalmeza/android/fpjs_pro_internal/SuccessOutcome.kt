/*
 * Holds the value of a successful Outcome, uses Nothing as its error type, and lets component1
 * support destructuring.
 */
package com.zalmeza.android.fpjs_pro_internal

class SuccessOutcome<out V>(val value: V) : Outcome<V, Nothing>() {
    operator fun component1(): V = value

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Values are compared with ==, so two instances that both hold null are equal and both
        // hash to 0.
        if (other != null && javaClass == other.javaClass) {
            other as SuccessOutcome<*>
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "$value)"
}
