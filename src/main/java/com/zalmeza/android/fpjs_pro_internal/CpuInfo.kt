package com.zalmeza.android.fpjs_pro_internal

internal data class CpuInfo(
    val commonInfo: List<Pair<String, String>>,
    val perProcessorInfo: List<List<Pair<String, String>>>
) {
    companion object {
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
