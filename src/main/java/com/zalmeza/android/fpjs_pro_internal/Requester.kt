/*
 * Contract for reading and writing byte arrays by path, where a failed read is either Missing or
 * Corrupted.
 */
package com.zalmeza.android.fpjs_pro_internal

interface Requester {

    fun read(path: String): Outcome<ByteArray, FailureReason>

    fun write(bytes: ByteArray, path: String): Outcome<Unit, Throwable>

    sealed class FailureReason {
        object Missing : FailureReason()
        object Corrupted : FailureReason()
    }
}
