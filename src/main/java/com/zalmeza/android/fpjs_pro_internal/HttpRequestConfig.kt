/*
 * Describes one POST request for device data as a URL, one fixed header and a body map. getName
 * builds the URL from the base url plus the SDK version, the token and every query pair.
 * getDataFor rebuilds the body on each call: fixed token, channel and origin entries come first,
 * then status-wrapped optional values, optional flags, payload and extra parameters, and last
 * whatever attributesProvider returns for the given CertificateHolder.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri
import kotlin.Pair

/**
 * All settings are fixed at construction, and nullable strings are never dropped: they become an
 * empty string or an entry with status -1.
 */
class HttpRequestConfig(
    private val url: String,
    private val requestToken: String,
    private val requestId: String?,
    private val sourceTag: String?,
    private val channelName: String?,
    private val clientOrigin: String?,
    private val attributesProvider: (CertificateHolder) -> List<ApiResponse<out Any>>,
    private val extraParams: Map<String, Any?>,
    private val sdkVersion: String,
    private val channel: String?,
    private val includeNames: Boolean,
    private val queryPairs: List<Pair<String, String?>>,
    private val payload: String,
    ) : DeviceDataSource {

    override fun getRequestMethod(): RequestMethod = RequestMethod.Post
    /**
     * Built once per instance, so every getHeaders call returns this same map.
     */
    private val headers: Map<String, String> = mapOf(
        StringKeys.HeaderName.name to StringKeys.HeaderValue.name
    )
    /**
     * Recomputed on every read, so each getName call parses url again; appendQueryParameter adds
     * rather than replaces, so a name already present in url appears twice.
     */
    private val urlString: String
        get() {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()
            builder.appendQueryParameter(StringKeys.SdkVersionParam.name, VersionFormatter.format(sdkVersion))
            builder.appendQueryParameter(StringKeys.TokenParam.name, requestToken)
            // Every pair goes under the same parameter name as "first/second", and a null second
            // prints as the text null, so ("a", null) becomes a/null.
            queryPairs.forEach { (first, second) -> builder.appendQueryParameter(StringKeys.PairParam.name, "$first/$second") }
            return builder.build().toString()
        }

    override fun getName() = urlString

    override fun getHeaders(): Map<String, String> {
        return headers
    }

    /**
     * A fresh HashMap on each call; entries are written in order, so a later write with an equal
     * key replaces an earlier one.
     */
    override fun getDataFor(context: CertificateHolder): Map<String, Any> {
        val body = HashMap<String, Any>()
        // The origin entry always carries status 0, and a null clientOrigin is sent as an empty
        // string.
        val origin = mapOf(
            StringKeys.ValueKey.name to mapOf(
                BodyKeys.resolve(
                    DispatchSeed.next(), DispatchSeed.next(), 543121442,
                    DispatchSeed.next(), -543121441, emptyArray(), DispatchSeed.next()
                ) as String to (clientOrigin ?: ""),
                BodyKeys.resolve(
                    DispatchSeed.next(), DispatchSeed.next(), 1454439809,
                    DispatchSeed.next(), -1454439803, emptyArray(), DispatchSeed.next()
                ) as String to StringKeys.OriginKind.name,
            ),
            StringKeys.StatusKey.name to 0,
        )
        body[BodyKeys.resolve(
            DispatchSeed.next(), DispatchSeed.next(), 558503979,
            DispatchSeed.next(), -558503974, emptyArray(), DispatchSeed.next()
        ) as String] = requestToken
        body[BodyKeys.resolve(
            DispatchSeed.next(), DispatchSeed.next(), 1654373441,
            DispatchSeed.next(), -1654373437, emptyArray(), DispatchSeed.next()
        ) as String] = channel ?: ""
        body[BodyKeys.originKey()] = origin

        // status 0 goes with a present value, -1 marks a missing one
        if (!requestId.isNullOrEmpty()) {
            body[BodyKeys.resolve(
                DispatchSeed.next(), DispatchSeed.next(), 436099469,
                DispatchSeed.next(), -436099466, emptyArray(), DispatchSeed.next()
            ) as String] = mapOf(StringKeys.StatusKey.name to 0, StringKeys.ValueKey.name to requestId)
        } else {
            body[BodyKeys.resolve(
                DispatchSeed.next(), DispatchSeed.next(), 436099469,
                DispatchSeed.next(), -436099466, emptyArray(), DispatchSeed.next()
            ) as String] = mapOf(StringKeys.StatusKey.name to -1)
        }
        if (!sourceTag.isNullOrEmpty()) {
            body[BodyKeys.sourceTagKey()] = mapOf(StringKeys.StatusKey.name to 0, StringKeys.ValueKey.name to sourceTag)
        } else {
            body[BodyKeys.sourceTagKey()] = mapOf(StringKeys.StatusKey.name to -1)
        }
        if (!channelName.isNullOrEmpty()) {
            body[BodyKeys.channelNameKey()] = mapOf(StringKeys.StatusKey.name to 0, StringKeys.ValueKey.name to channelName)
        } else {
            body[BodyKeys.channelNameKey()] = mapOf(StringKeys.StatusKey.name to -1)
        }
        // The flag is written as 1 only when includeNames is true; otherwise the key is absent.
        if (includeNames) {
            body[BodyKeys.resolve(
                DispatchSeed.next(), DispatchSeed.next(), 229316671,
                DispatchSeed.next(), -229316671, emptyArray(), DispatchSeed.next()
            ) as String] = 1
        }
        // An empty payload or an empty extraParams map leaves its key out of the body.
        if (payload.isNotEmpty()) {
            body[BodyKeys.payloadKey()] = payload
        }
        if (extraParams.isNotEmpty()) {
            body[BodyKeys.extraParamsKey()] = extraParams
        }
        // Attributes are written last and the provider is invoked on every call, so an attribute
        // whose resultName matches an earlier key overwrites that entry.
        attributesProvider(context).forEach { attribute ->
            body[attribute.resultName] = attribute.bodyValue()
        }
        return body
    }
}
