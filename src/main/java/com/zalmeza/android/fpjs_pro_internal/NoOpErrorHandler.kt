/*
 * An Error callback that discards every error it receives.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error

internal object NoOpErrorHandler : (Error) -> Unit {
    override fun invoke(error: Error) {
        // no-op
    }
}
