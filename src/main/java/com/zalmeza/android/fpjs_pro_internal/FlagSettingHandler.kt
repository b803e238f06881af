/*
 * Sets the shared flag when given any Throwable and ignores the throwable itself.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicBoolean

internal class FlagSettingHandler(private val flag: AtomicBoolean) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        flag.set(true)
    }
}
