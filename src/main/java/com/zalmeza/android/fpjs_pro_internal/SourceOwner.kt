package com.zalmeza.android.fpjs_pro_internal

/**
 * Holds the raw source list and the native signals that wrap it.
 */
internal class SourceOwner(
    private val nativeSignals: NativeSignals,
    private val sources: List<String>,
) {
    companion object {
        @JvmStatic
        fun nativeSignals(owner: SourceOwner): NativeSignals = owner.nativeSignals

        /**
         * Reads from args[0] (a SourceOwner). The value is chosen by the sum of the two fixed
         * arguments; the code arguments are not used.
         */
        @JvmStatic
        fun dispatch(
            codeD: Int,
            a: Int,
            codeB: Int,
            codeA: Int,
            b: Int,
            codeC: Int,
            args: Array<Any>,
        ): Any? = when (a + b) {
            0 -> (args[0] as SourceOwner).sources
            else -> throw IllegalArgumentException()
        }
    }
}
