package com.zalmeza.android.fpjs_pro_internal

/**
 * Holds the static field that ReflectiveCipher reads by its hidden name before packing values.
 */
internal object FieldHolder {
    @JvmField
    var setPivotYN16904: Int = 0
}
