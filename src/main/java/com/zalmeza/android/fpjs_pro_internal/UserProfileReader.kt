/*
 * Collects profile details for the calling user from the UserManager: how many profiles it has,
 * whether it is the system user, and, on Android 11 and later, whether it is a managed profile.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class UserProfileReader(
    private val provider: com.zalmeza.android.fpjs_pro_internal.UserManagerProvider,
) : (SafeWithTimeoutProContext) -> UserProfileInfo {

    override fun invoke(p1: SafeWithTimeoutProContext): UserProfileInfo {
        val info =         readProfile(
            context = p1
        )
        return info
    }

    fun readProfile(context: SafeWithTimeoutProContext): UserProfileInfo {
        val profiles = provider.userManagerOf()!!.userProfiles
        val isManaged = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            provider.userManagerOf().isManagedProfile
        } else {
            // Below API 30 the managed flag stays null rather than false.
            null
        }
        return UserProfileInfo(
            profilesCount = profiles.size,
            isManaged = isManaged,
            isSystem = provider.userManagerOf().isSystemUser
        )
    }
}
