/*
 * Queries a content provider through an optional ContentResolver and reduces the outcome to a
 * DigestResult. collectDigest wraps queryDigest, which handles a missing resolver, a null cursor
 * and thrown exceptions, then passes any cursor to readDigest, which takes the second column of
 * the first row.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/**
 * Queries a content provider for a digest value.
 */
internal class DigestCollector(
    private val resolver: ContentResolver?
) {
    /**
     * Each failure case is a separate object with a fixed toString, so callers can tell why no
     * digest was produced.
     */
    sealed interface DigestResult {
        data class Success(val digest: String) : DigestResult
        data object NoResolver : DigestResult {
            override fun toString(): String = "NoResolver"
        }
        data object MissingDigestValue : DigestResult {
            override fun toString(): String = "MissingDigestValue"
        }
        data object NoDigestRow : DigestResult {
            override fun toString(): String = "NoDigestRow"
        }
        data object UnknownError : DigestResult {
            override fun toString(): String = "UnknownError"
        }
    }

    // Runs the query in the safe-with-timeout wrapper with its default settings,
    // falling back to UnknownError when it yields no value.
    fun collectDigest(): DigestResult =
        safeWithTimeout { queryDigest() }.getOrDefault(DigestResult.UnknownError)

    private fun queryDigest(): DigestResult {
        val resolver = resolver ?: return DigestResult.NoResolver
        return try {
            val cursor = resolver.query(
                Uri.parse(DeviceInfo.getPlatformName()),
                /* projection = */ null,
                /* selection = */ null,
                /* args = */ arrayOf(DeviceInfo.getSdkLabel()),
                /* sortOrder = */ null
            ) ?: return DigestResult.NoDigestRow
            // use closes the cursor even when readDigest throws.
            cursor.use { readDigest(it) }
        } catch (e: Exception) {
            DigestResult.UnknownError
        }
    }

    private fun readDigest(cursor: Cursor): DigestResult {
        val digest =
            if (cursor.moveToFirst() && cursor.columnCount >= 2) cursor.getString(1) else null
        return when {
            // An empty string counts the same as null, so Success here always holds a non-empty
            // digest.
            digest.isNullOrEmpty() -> DigestResult.MissingDigestValue
            else -> DigestResult.Success(digest)
        }
    }
}
