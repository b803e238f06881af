/*
 * Supplies the display width in pixels, read from the provider's metrics on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class DisplayWidthLambda(
    private val provider: DisplayProvider
) : Function0<Int> {
    override fun invoke(): Int = provider.offerMetrics().widthPixels
}
