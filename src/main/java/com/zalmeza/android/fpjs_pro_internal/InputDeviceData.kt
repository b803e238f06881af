package com.zalmeza.android.fpjs_pro_internal

/**
 * Equality and hashCode compare both name and vendor.
 */
internal data class InputDeviceData(val name: String, val vendor: String) {
    companion object {
        /**
         * Keyed access used by the input device conversion: key + check 1 reads vendor of
         * args[0]. The seed arguments only disguise the call.
         */
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(args: Array<Any>, first: Int, second: Int, third: Int, key: Int, fourth: Int, check: Int): Any =
            when (key + check) {
                1 -> (args[0] as InputDeviceData).vendor
                else -> throw IllegalArgumentException()
            }
    }
}
