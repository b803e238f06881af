/*
 * Supplies a list of strings. It fetches a raw list through the owner's dispatcher and passes it
 * to the native signals engine bound to that owner.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SourceListProvider(private val hasOwner: SourceOwner) : () -> List<String> {

    override fun invoke(): List<String> {
        val engine = SourceOwner.nativeSignals(hasOwner)
        val args = arrayOf<Any>(hasOwner)
        val firstCode = FieldCache.counterB.code()
        val secondCode = FieldCache.counterB.code()
        // Fetches the raw source list through the owner's dispatcher
        val venueList = SourceOwner.dispatch(
            FieldCache.counterB.code(), -1948997042, secondCode, firstCode,
            1948997042, FieldCache.counterB.code(), args
        ) as List<String>
        // The check runs after dispatch, so the dispatch call still happens before DeviceException
        // is thrown when native code is unavailable.
        if (!NativeSignals.isAvailable()) {
            throw DeviceException()
        }
        val signals = engine.setPivotYN16904(venueList)!!
        return signals
    }
}
