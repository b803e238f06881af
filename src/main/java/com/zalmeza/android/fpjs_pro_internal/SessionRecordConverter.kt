/*
 * Converts lists of SessionRecord to and from UTF-8 JSON array bytes, one JSON object per record,
 * with property names taken from MapKeys. Both directions share the same keys, so changing one key
 * affects writing and reading alike. Any exception raised while building or parsing is caught by
 * runCatching and passed to ResultUtils.fromKotlinResult, so callers get an Outcome instead of an
 * exception.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.Charsets

import org.json.JSONArray

internal class SessionRecordConverter {
    /**
     * Each key is looked up from MapKeys on first use and then reused for the life of this
     * instance.
     */
    private val idKey by lazy {
        MapKeys.IdKey.getKey()
    }
    private val nameKey by lazy {
        MapKeys.NameKey.getKey()
    }
    private val stepKey by lazy {
        MapKeys.StepKey.getKey()
    }
    private val sourceKey by lazy {
        MapKeys.SourceKey.getKey()
    }
    private val labelKey by lazy {
        MapKeys.LabelKey.getKey()
    }
    private val sizeKey by lazy {
        MapKeys.SizeKey.getKey()
    }
    private val pathKey by lazy {
        MapKeys.PathKey.getKey()
    }
    private val flagKey by lazy {
        MapKeys.FlagKey.getKey()
    }
    private val countKey by lazy {
        MapKeys.CountKey.getKey()
    }
    private val extraKey by lazy {
        MapKeys.ExtraKey.getKey()
    }
    private val dataKey by lazy {
        MapKeys.DataKey.getKey()
    }

    /**
     * Builds one map per record in list order, turns the list into a JSONArray string and encodes
     * it as UTF-8; an empty list gives the bytes of "[]".
     */
    fun toJsonBytes(list: List<SessionRecord>): Outcome<ByteArray, Throwable> {
        return kotlin
            .runCatching {
                list
                    .map { item ->
                        mapOf(
                            idKey to item.primaryId,
                            nameKey to item.secondaryId,
                            stepKey to item.code,
                            sourceKey to item.timeA,
                            labelKey to item.timeB,
                            sizeKey to item.timeC,
                            pathKey to item.timeD,
                            flagKey to item.timeE,
                            countKey to item.status,
                            extraKey to item.timeF,
                            dataKey to item.tag
                        )
                    }
                    .let { JSONArray(it).toString() }
                    .toByteArray(Charsets.UTF_8)
            }
            .let(ResultUtils::fromKotlinResult)
    }

    fun fromJsonBytes(bytes: ByteArray): Outcome<List<SessionRecord>, Throwable> {
        return kotlin
            .runCatching {
                // Decodes the bytes as UTF-8 and parses a JSON array; each element is read with
                // getJSONObject, so malformed text or a non-object element throws, and runCatching
                // turns that into a failed Outcome.
                JSONArray(String(bytes, Charsets.UTF_8))
                    .let { array ->
                        (0 until array.length()).mapNotNull { index ->
                            array.getJSONObject(index)
                        }
                    }
                    .map { jsonObject ->
                        SessionRecord(
                            primaryId = JsonUtils.getString(jsonObject, idKey),
                            secondaryId = JsonUtils.getString(jsonObject, nameKey),
                            code = JsonUtils.getInt(jsonObject, stepKey),
                            timeA = JsonUtils.getLong(jsonObject, sourceKey),
                            timeB = JsonUtils.getLong(jsonObject, labelKey),
                            timeC = JsonUtils.getLong(jsonObject, sizeKey),
                            timeD = JsonUtils.getLong(jsonObject, pathKey),
                            timeE = JsonUtils.getLong(jsonObject, flagKey),
                            timeF = JsonUtils.getLong(jsonObject, extraKey),
                            tag = JsonUtils.getString(jsonObject, dataKey)
                        ).apply {
                            // status is not a constructor argument, so it is assigned afterwards
                            // and only when the countKey lookup returns non-null; otherwise it
                            // keeps whatever value the constructor gave it.
                            JsonUtils.getInt(jsonObject, countKey)?.let { status = it }
                        }
                    }
            }
            .let(ResultUtils::fromKotlinResult)
    }
}
