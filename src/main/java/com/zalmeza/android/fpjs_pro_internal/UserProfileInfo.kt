/*
 * Data holder: a profile count, a nullable managed flag, a system flag.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class UserProfileInfo(
    val profilesCount: Int,
    val isManaged: Boolean?,
    val isSystem: Boolean,
)
