package com.zalmeza.android.fpjs_pro_internal

internal object Status {
    /**
     * A status code and its numeric value.
     */
    class Code(val value: Int) {
        companion object {
            /**
             * Reads from args[0] (a Code). The value is chosen by the sum of the two fixed
             * arguments; the salt arguments are not used.
             */
            @JvmStatic
            fun dispatch(
                a: Int,
                saltA: Int,
                saltB: Int,
                saltC: Int,
                saltD: Int,
                args: Array<Any?>,
                b: Int,
            ): Any? = when (a + b) {
                0 -> (args[0] as Code).value
                else -> throw IllegalArgumentException()
            }
        }
    }

    /**
     * A status that may carry a result code; null when there is none.
     */
    class Value(private val resultCode: Int?) {
        fun resultCode(): Int? = resultCode
    }
}
