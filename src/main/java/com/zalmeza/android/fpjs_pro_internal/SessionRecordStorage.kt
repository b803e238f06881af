/*
 * Persists session records as JSON bytes under one fixed path and reads them back. Both operations
 * are synchronized on the instance, so a save and a load never interleave. A read treats a missing
 * file as an empty list and folds corrupted data or undecodable bytes into a single Unknown error.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SessionRecordStorage(
    private val storage: Requester,
    private val key: String,
    private val serializer: SessionRecordConverter,
) {

    sealed class ErrorKind {

        object Unknown : ErrorKind()
    }

    @Synchronized
    fun save(reports: List<SessionRecord>): Outcome<Unit, Throwable> {
        return when (val p = serializer.toJsonBytes(reports)) {
            is SuccessOutcome -> {
                val data = p.value

                storage.write(
                    bytes = data,
                    path = key,
                )
            }

            is Err -> {
                // A serialization error is returned as is, and nothing is written.
                p
            }
        }
    }

    @Synchronized
    fun load(): Outcome<List<SessionRecord>, ErrorKind> {
        return when (val p = storage.read(path = key)) {
            is SuccessOutcome -> {
                val serialized = p.value

                when (val result = serializer.fromJsonBytes(serialized)) {
                    is SuccessOutcome -> {
                        result
                    }

                    is Err -> {
                        Err(ErrorKind.Unknown)
                    }
                }
            }

            is Err -> {
                when (p.error) {
                    Requester.FailureReason.Missing -> {
                        // A load before any save yields an empty list, not an error.
                        SuccessOutcome(emptyList())
                    }

                    Requester.FailureReason.Corrupted -> {
                        Err(ErrorKind.Unknown)
                    }
                }
            }
        }
    }
}
