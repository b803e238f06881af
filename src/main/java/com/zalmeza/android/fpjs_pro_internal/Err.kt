/*
 * Carries the error side of an Outcome. Its value type is Nothing, so it fits any success type.
 * Equality and hash follow the wrapped error, and a null error hashes to 0.
 */
package com.zalmeza.android.fpjs_pro_internal

class Err<out E>(@JvmField val error: E) : Outcome<Nothing, E>() {

    operator fun component1(): E = error

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Err<*>
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "Err($error)"
}
