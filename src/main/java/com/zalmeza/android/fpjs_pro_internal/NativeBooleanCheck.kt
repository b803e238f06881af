/*
 * Reads element 1 of D8871's result for the owner's context and turns it into a Boolean, where any
 * nonzero value means true.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.FingerprintException
import com.zalmeza.android.fpjs_pro.UnknownError

internal class NativeBooleanCheck(private val owner: FieldCacheOwner) : () -> Boolean?
{
    override fun invoke() =
        checkNativeBoolean()

    fun checkNativeBoolean(): Boolean?
    {
        val signals = owner.getNativeSignales()
        val context = owner.getContext()
        // This FingerprintException is one that NullableBooleanResultMapper maps to CancelledKind.
        if( !NativeSignals.isAvailable() )
            throw FingerprintException(UnknownError())
        return signals.D8871(context)
            ?.get(1)
            ?.let { it != 0 }
    }
}
