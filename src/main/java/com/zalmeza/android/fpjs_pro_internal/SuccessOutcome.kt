package com.zalmeza.android.fpjs_pro_internal

internal class SuccessOutcome<V>(val they: V) : Outcome2<V, Nothing>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && javaClass == other.javaClass) {
            other as SuccessOutcome<*>
            return they == other.they
        }
        return false
    }

    override fun hashCode(): Int = they?.hashCode() ?: 0

    override fun toString(): String = "$they)"
}
