/*
 * Returns the input manager system service each time the no-argument function object is called.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.input.InputManager
import kotlin.jvm.internal.Lambda

private class InputManagerProvider(private val context: Context) :
    Lambda<InputManager?>(0),
    Function0<InputManager?> {
    override fun invoke(): InputManager? {
        return getInputManager()
    }

    fun getInputManager(): InputManager? {
        // The nullable cast lets a missing service come back as null.
        return context.getSystemService(Context.INPUT_SERVICE) as InputManager?
    }
}
