/*
 * Obtains the UserManager system service from the stored application context; the cast is
 * unchecked, so a missing service throws instead of returning null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class UserManagerProvider internal constructor(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> UserManager {

    override fun invoke(p1: SafeWithTimeoutProContext): UserManager =
        appContext.getSystemService(Context.USER_SERVICE) as UserManager

    /**
     * Passes SafeWithTimeoutProContext itself as the argument, which invoke does not read.
     */
    fun userManagerOf(): UserManager = invoke(SafeWithTimeoutProContext)

}
