package com.zalmeza.android.fpjs_pro_internal

class SuccessOutcome<out V>(val they: V) : Outcome<V, Nothing>() {
    val value: V get() = they

    operator fun component1(): V = they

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
