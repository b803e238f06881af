/*
 * Runs an external command and returns its standard output, decoded as UTF-8, as an Outcome. A
 * non-zero exit code, a timeout or any thrown error becomes Err. The output and error streams are
 * read on their own threads while the calling thread polls for exit for up to one second.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal object ProcessRunner {
    fun runProcess(command: List<String>): Outcome<String, Throwable> {
        return try {
            val process = Runtime.getRuntime().exec(command.toTypedArray())
            val outputThread = FutureTask<String> {
                process.inputStream.use {
                    it.readBytes().toString(Charsets.UTF_8)
                }
            }
            Thread(outputThread).start()
            // Both streams are consumed because a process that fills a pipe buffer can block and
            // fail to exit within the wait.
            Thread {
                // Drains stderr; the result is discarded
                try {
                    process.errorStream.use {
                        it.readBytes()
                    }
                } catch (e: Throwable) {
                }
            }.start();

            if (process.waitForExit(1_000, TimeUnit.MILLISECONDS)) {
                if (process.exitValue() == 0) {
                    SuccessOutcome(outputThread.get())
                } else {
                    throw Exception()
                }
            } else {
                process.destroy()
                throw TimeoutException()
            }
        } catch (e: Throwable) {
            Err(e)
        }
    }

    /**
     * Polls exitValue, which throws IllegalThreadStateException while the process is still
     * running, and sleeps at most 5 ms between tries. With a 1000 ms limit that is roughly 200
     * polls before it returns false.
     */
    private fun Process.waitForExit(time: Long, unit: TimeUnit): Boolean {
        val start = System.nanoTime()
        var rem = unit.toNanos(time)

        do {
            try {
                exitValue()
                return true
            } catch (ex: IllegalThreadStateException) {
                if (rem > 0)
                    Thread.sleep(minOf(TimeUnit.NANOSECONDS.toMillis(rem) + 1, 5L))
            }
            // The remaining time is recomputed from the start rather than decremented, so time
            // overshot during a sleep does not stretch the total wait.
            rem = unit.toNanos(time) - (System.nanoTime() - start)
        } while (rem > 0)
        return false
    }
}
