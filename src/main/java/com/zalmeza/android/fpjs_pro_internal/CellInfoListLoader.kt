/*
 * Builds a list of cell network entries. It first requires fine location permission and available
 * native signals, then converts each raw entry from the telephony source through the provider. An
 * entry whose conversion fails is left out, so one bad entry does not empty the whole list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Lambda

private class CellInfoListLoader(private val provider: CellInfoProvider) :
    Lambda<List<NetworkCellInfo>>(0),
    Function0<List<NetworkCellInfo>> {

    override fun invoke(): List<NetworkCellInfo> = getCellInfoList()

    fun getCellInfoList(): List<NetworkCellInfo> {
        // Without fine location permission, the method throws before it reads anything from the
        // telephony source.
        if (ContextCompat.checkSelfPermission(
                provider.context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            throw InternalException()
        }

        val telephonyInfoSource = provider.telephonyInfoSource
        val context = provider.context
        // This check runs after the permission check, so a missing permission is reported before
        // unavailable native signals.
        if (!NativeSignals.isAvailable()) {
            throw ApiUnavailableException()
        }

        // A null source result becomes an empty list. A conversion that throws becomes Err, which
        // goes to valueOrDefault with a null default, and mapNotNull drops any null it returns.
        return telephonyInfoSource.component8(
            context,
        ).orEmpty().mapNotNull {
            val outcome: Outcome<NetworkCellInfo, Throwable> = try {
                SuccessOutcome(provider.createNetworkCellInfo(cellInfo = it))
            } catch (e: Throwable) {
                Err(e)
            }
            valueOrDefault(outcome, null)
        }
    }
}
