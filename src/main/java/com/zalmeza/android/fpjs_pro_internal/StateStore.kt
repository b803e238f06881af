/*
 * Persists the SessionRecord list through SessionRecordStorage. Each method is @Synchronized on
 * the store, so the load, append and save in addItem cannot interleave with another call on the
 * same instance.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StateStore(
    private val storage: SessionRecordStorage
) {

    @Synchronized
    fun addItem(record: SessionRecord) {
        // The record is appended at the end. If loading fails, nothing is saved, so a read error
        // never replaces the stored list with just this record.
        val updated: Outcome<List<SessionRecord>, Failure> = when (val current = load()) {
            is SuccessOutcome -> SuccessOutcome(current.value + listOf(record))
            is Err -> current
        }
        when (updated) {
            is SuccessOutcome -> storage.save(updated.value)
            is Err -> Unit
        }
    }

    @Synchronized
    fun clear() {
        storage.save(emptyList())
    }

    @Synchronized
    fun load(): Outcome<List<SessionRecord>, Failure> =
        when (val stored = storage.load()) {
            is SuccessOutcome -> stored
            is Err -> Err(Failure.Unknown)
        }

    sealed class Failure {
        object Unknown : Failure()
    }
}
