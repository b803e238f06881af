/*
 * Builds a reduced copy of a CpuInfo to serve as a raw signal. The common entries are read through
 * CpuInfo's dispatcher, and entries keyed "processor" are dropped from them. Entries keyed
 * "bogomips" or "cpu mhz" are dropped from each processor's list. Both filtered lists go back
 * through the dispatcher to create the stored CpuInfo, which value() returns.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CpuInfoFilter(cpuInfo: CpuInfo) : RawSignal() {

    private val cpuInfo: CpuInfo

    init {
        // The common entries are read and the filtered copy is built through CpuInfo's dispatcher.
        val readKey = DispatchKey.next()
        @Suppress("UNCHECKED_CAST")
        val commonInfo = CpuInfo.dispatch(
            arrayOf<Any?>(cpuInfo),
            DispatchKey.next(),
            DispatchKey.next(),
            -375580686,
            readKey,
            DispatchKey.next(),
            375580686
        ) as List<Pair<String, String>>
        // Keys are lowercased before the lookup, so "Processor" is dropped just like "processor";
        // values are left unchanged.
        val filteredCommonInfo = commonInfo.filter { !(skippedKeys.contains(it.first.lowercase())) }
        // Each processor keeps its own list in the same position, even when filtering empties that
        // list.
        val filteredPerProcessorInfo = cpuInfo.perProcessorInfo.map { processorInfo ->
            processorInfo.filter { !(ignoredKeys.contains(it.first.lowercase())) }
        }
        val createKey = DispatchKey.next()
        this.cpuInfo = CpuInfo.dispatch(
            arrayOf<Any?>(filteredCommonInfo, filteredPerProcessorInfo),
            DispatchKey.next(),
            DispatchKey.next(),
            -1188011472,
            createKey,
            DispatchKey.next(),
            1188011474
        ) as CpuInfo
    }

    private fun requireCpuInfo() = cpuInfo

    override fun value(): Any = requireCpuInfo()

    internal companion object {

        private val skippedKeys = setOf("processor")
        private val ignoredKeys = setOf("bogomips", "cpu mhz")
    }
}
