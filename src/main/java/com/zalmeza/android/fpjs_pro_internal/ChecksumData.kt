package com.zalmeza.android.fpjs_pro_internal

/**
 * One checksum entry: its tags, whether it is active, its state counter and the CPU time it took.
 */
internal class ChecksumData(
    val tags: List<String>,
    val isActive: Boolean,
    val stateCounter: Int,
    private val cpuTime: Long,
) {
    fun elapsedCpuTime(): Long = cpuTime
}
