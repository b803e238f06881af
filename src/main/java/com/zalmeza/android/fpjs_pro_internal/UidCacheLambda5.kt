/*
 * Another no-op callback object, usable wherever a () -> Unit is expected.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object UidCacheLambda5 : () -> Unit {
    override fun invoke() {}
}
