/*
 * Holds lazily created shared threading objects: one background HandlerThread whose Handler backs
 * an Executor, so that posted callbacks run in order on that single thread, plus a daemon cached
 * thread pool for blocking work. Nothing is created or started until first use.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorHolder {

    private val threadLazy = lazy {
        HandlerThread("fp-callbacks", Process.THREAD_PRIORITY_BACKGROUND)
            .apply { start() }
    }

    private val handlerLazy = lazy {
        // Reading the looper goes through callbackThread(), which starts the thread first if
        // needed.
        Handler(callbackThread().looper)
    }

    private val executorValue: Executor = Executor { runnable -> post(runnable) }

    @JvmStatic
    fun callbackThread(): HandlerThread = threadLazy.value

    @JvmStatic
    fun callbackHandler(): Handler = handlerLazy.value

    @JvmStatic
    fun executor(): Executor = executorValue

    private val workerLazy = lazy {
        // Daemon threads keep idle workers from holding the process open.
        Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }
    }

    /**
     * Daemon worker pool for blocking jobs, such as waiting for sensor samples that arrive on the
     * callback thread, and for safeWithTimeout.
     */
    @JvmStatic
    fun component9(): ExecutorService = workerLazy.value

    private fun post(runnable: Runnable) {
        callbackHandler().post(runnable)
    }
}
