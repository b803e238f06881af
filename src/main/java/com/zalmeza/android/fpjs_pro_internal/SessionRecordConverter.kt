package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.Charsets

import org.json.JSONArray

internal class SessionRecordConverter {
    /**
     * Keys are looked up on first use and then reused for the life of this instance.
     */
    private val idKey by lazy {
        ScrollStateHolders.IdKey.getKey()
    }
    private val nameKey by lazy {
        ScrollStateHolders.NameKey.getKey()
    }
    private val stepKey by lazy {
        ScrollStateHolders.StepKey.getKey()
    }
    private val sourceKey by lazy {
        ScrollStateHolders.SourceKey.getKey()
    }
    private val labelKey by lazy {
        ScrollStateHolders.LabelKey.getKey()
    }
    private val sizeKey by lazy {
        ScrollStateHolders.SizeKey.getKey()
    }
    private val pathKey by lazy {
        ScrollStateHolders.PathKey.getKey()
    }
    private val flagKey by lazy {
        ScrollStateHolders.FlagKey.getKey()
    }
    private val countKey by lazy {
        ScrollStateHolders.CountKey.getKey()
    }
    private val extraKey by lazy {
        ScrollStateHolders.ExtraKey.getKey()
    }
    private val dataKey by lazy {
        ScrollStateHolders.DataKey.getKey()
    }

    fun toJsonBytes(list: List<SessionRecord>): Result2<ByteArray, Throwable> {
        return kotlin
            .runCatching {
                // The key each field is written under must match fromJsonBytes. For example,
                // nameKey holds secondaryId and pathKey holds timeD, or records will not
                // round-trip.
                list
                    .map { item ->
                        mapOf(
                            idKey to item.id,
                            nameKey to item.secondaryId,
                            stepKey to item.code,
                            sourceKey to item.source,
                            labelKey to item.timeB,
                            sizeKey to item.size,
                            pathKey to item.timeD,
                            flagKey to item.flag,
                            countKey to item.count,
                            extraKey to item.extra,
                            dataKey to item.data
                        )
                    }
                    .let { JSONArray(it).toString() }
                    .toByteArray(Charsets.UTF_8)
            }
            .let(ResultUtils::fromKotlinResult)
    }

    fun fromJsonBytes(bytes: ByteArray): Result2<List<SessionRecord>, Throwable> {
        return kotlin
            .runCatching {
                // Decoded as UTF-8 to match toJsonBytes. getJSONObject throws on an element that
                // is not an object, so one bad entry fails the whole list.
                JSONArray(String(bytes, Charsets.UTF_8))
                    .let { array ->
                        (0 until array.length()).mapNotNull { index ->
                            array.getJSONObject(index)
                        }
                    }
                    .map { jsonObject ->
                        SessionRecord(
                            id = jsonObject.getStringOrNull(idKey),
                            secondaryId = jsonObject.getStringOrNull(nameKey),
                            code = jsonObject.getIntOrNull(stepKey),
                            source = jsonObject.getValueOrNull(sourceKey),
                            timeB = jsonObject.getValueOrNull(labelKey),
                            size = jsonObject.getValueOrNull(sizeKey),
                            timeD = jsonObject.getValueOrNull(pathKey),
                            flag = jsonObject.getValueOrNull(flagKey),
                            extra = jsonObject.getValueOrNull(extraKey),
                            data = jsonObject.getStringOrNull(dataKey)
                        ).apply {
                            // count is set after construction and only when the key is present;
                            // otherwise the record keeps the value it was created with.
                            jsonObject.getIntOrNull(countKey)?.let { count = it }
                        }
                    }
            }
            .let(ResultUtils::fromKotlinResult)
    }
}
