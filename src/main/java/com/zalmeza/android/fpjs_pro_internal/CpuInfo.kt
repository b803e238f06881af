package com.zalmeza.android.fpjs_pro_internal

internal data class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<List<Pair<String, String>>>
) {
    companion object {
        /**
         * Keyed access used by CpuInfoFilter: key + check 0 reads commonInfo of args[0], 2 creates
         * a CpuInfo from args[0] and args[1]. The seed arguments only disguise the call.
         */
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun dispatch(args: Array<out Any?>, first: Int, second: Int, key: Int, third: Int, fourth: Int, check: Int): Any =
            when (key + check) {
                0 -> (args[0] as CpuInfo).commonInfo
                2 -> create(
                    args[0] as List<Pair<String, String>>,
                    args[1] as List<List<Pair<String, String>>>
                )
                else -> throw IllegalArgumentException()
            }

        fun create(
            commonInfo: List<Pair<String, String>>,
            perProcessorInfo: List<List<Pair<String, String>>>
        ): CpuInfo = CpuInfo(
            commonInfo,
            perProcessorInfo
        )

        /**
         * Shared instance; data class equality makes any CpuInfo with two empty lists equal to it.
         */
        val EMPTY = CpuInfo(
            emptyList(),
            emptyList()
        )
    }
}
