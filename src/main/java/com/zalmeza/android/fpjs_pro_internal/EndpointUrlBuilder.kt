/*
 * Builds an endpoint URL string by filling formatTemplate with the value that RangeSelector picks
 * from range and host, followed by host itself, then appending one query parameter that holds the
 * formatted queryValue.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.Uri

class EndpointUrlBuilder(
    private val formatTemplate: String,
    private val host: String,
    private val queryValue: String,
    private val range: IntRange,
) {

    fun buildUrl(): String {
        val intRange = range

        return Uri.parse(
            formatTemplate.format(RangeSelector.pick(intRange, host), host)
        ).buildUpon()
            .appendQueryParameter(StringKeys.EndpointQueryKey.value(), QueryValueFormatter.format(queryValue))
            .build().toString()
    }
}
