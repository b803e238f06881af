/*
 * Checks the current thread's interrupt status: checkInterruption clears the flag and throws
 * InterruptedException if it was set.
 */
package com.zalmeza.android.fpjs_pro.tools.threading

@Suppress("MagicNumber")
object SafeWithTimeoutProContext {
    // These counters only steer branches that never run
    private var branchState: Int = 0
    private var stepState: Int = 1
    private var initSeed: Int = 0
    private var initState: Int = 1

    /**
     * initSeed 0 plus 13 gives 13, which is odd, so initialization finishes without throwing.
     */
    init {
        val next = initSeed + 13
        initState = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * With stepState at 1, first is 90 and second is ((1 or 0x33) shl 1) - (1 xor 0x33) = 102 - 50
     * = 52; both are even, so neither odd branch is taken.
     */
    fun checkInterruption() {
        val first = stepState + 89
        branchState = first % 128
        if (first % 2 != 0) {
            Thread.interrupted()
            throw NullPointerException()
        }
        if (Thread.interrupted()) {
            throw InterruptedException()
        }
        val current = stepState
        val second = ((current or 0x33) shl 1) - (current xor 0x33)
        branchState = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
    }
}
