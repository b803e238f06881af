/*
 * Holds per-task state in volatile fields, so updates made on one thread are visible on others. It
 * also keeps a thread-local slot for the task bound to the current thread. resolveNetwork resolves
 * network info through a ConnectivityManager, falling back to the task's own manager, and caches
 * the result.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import kotlin.random.Random

internal class NetworkTask(
    val createdAt: Long?,
    val priority: Int?,
    val name: String = generateId()
) {
    @Volatile
    var cachedNetwork: NetworkInfo? = null
        private set

    @Volatile
    var position: Int = 0

    @Volatile
    var memoryProbe: MemoryProbe? = null

    @Volatile
    var connectivityManager: ConnectivityManager? = null

    @Volatile
    var startedAt: Long? = null

    @Volatile
    var deadline: Long? = null

    @Volatile
    var state: TaskState = TaskState.QUEUED

    fun resolveNetwork(cm: ConnectivityManager?): NetworkInfo? {
        // Once a result is cached, a different manager passed later is ignored.
        cachedNetwork?.let { return it }
        val target = cm ?: connectivityManager
        val resolved = runCatching {
            NetworkInfo.Transport.resolve(target)
        }.getOrNull()
        // Nothing is stored without a manager, and a null result leaves the cache empty, so the
        // next call tries again.
        if (target != null) {
            cachedNetwork = resolved
        }
        return resolved
    }

    companion object {
        fun generateId(): String {
            val i = Random.nextInt()
            // Pads to 8 hex digits, so 0xab becomes 000000ab. Negative values already have 8
            // digits.
            return Integer.toHexString(i).padStart(8, '0')
        }

        private val currentTask = ThreadLocal<NetworkTask?>()
        fun current(): NetworkTask? = runCatching { currentTask.get() }.getOrNull()
        fun setCurrent(task: NetworkTask?) {
            if (task == null) {
                currentTask.remove()
            } else {
                currentTask.set(task)
            }
        }
    }
}
