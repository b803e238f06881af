/*
 * Supplies the display density, fetching fresh metrics from the provider on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DisplayDensityLambda(
    private val provider: DisplayProvider
) : Function0<Float> {
    override fun invoke(): Float = provider.offerMetrics().density
}
