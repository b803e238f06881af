/*
 * Turns one platform CellInfo into a NetworkCellInfo. createNetworkCellInfo first fills the fields
 * every cell type shares, then copies in the identity fields of the matching CellInfo subclass.
 * Platform sentinel values that mark an unavailable field become null. Version checks keep newer
 * API calls off older Android releases.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellIdentityNr

/**
 * Lists the device's cells through the native signals and turns each platform CellInfo into a
 * NetworkCellInfo.
 */
internal class CellInfoProvider(
    val context: Context,
    val telephonyInfoSource: NativeSignals,
) {
    fun createNetworkCellInfo(cellInfo: CellInfo): NetworkCellInfo {
        val strength = cellInfo.cellSignalStrength
        // API 30 and up give timestampMillis directly. Older releases give timeStamp in
        // nanoseconds, so 5_000_000_000 divided by 1_000_000 becomes 5_000 ms.
        val timestamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            cellInfo.timestampMillis
        } else {
            @Suppress("DEPRECATION")
            cellInfo.timeStamp / 1_000_000
        }
        // Serving (primary or secondary) cells count as mobile; neighbours do not.
        val mobile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            cellInfo.cellConnectionStatus != CellInfo.CONNECTION_NONE &&
            cellInfo.cellConnectionStatus != CellInfo.CONNECTION_UNKNOWN
        // Shared fields with type Unknown and every identity field null; below API 28 mobile is
        // always false, and a dbm equal to CellInfo.UNAVAILABLE becomes null.
        val base = NetworkCellInfo(
            type = CellType.Unknown,
            mobile = mobile,
            isRegistered = cellInfo.isRegistered,
            level = strength.level,
            signalStrength = strength.dbm.takeIf { it != CellInfo.UNAVAILABLE },
            timestamp = timestamp,
            mcc = null,
            mnc = null,
            lac = null,
            ci = null,
            pci = null,
            tac = null,
            psc = null,
            nid = null,
            systemId = null,
        )
        // Each branch copies base, so the shared fields stay as computed; a CellInfo subclass not
        // listed is returned as base with type Unknown.
        return when (cellInfo) {
            is CellInfoGsm -> with(cellInfo.cellIdentity) {
                // cid is widened to Long so that ci can hold both the Int cell ids and the Long NR
                // id.
                base.copy(
                    type = CellType.Gsm,
                    mcc = mccString,
                    mnc = mncString,
                    lac = lac.available(),
                    ci = cid.available()?.toLong(),
                )
            }
            is CellInfoWcdma -> with(cellInfo.cellIdentity) {
                // WCDMA is the only branch that fills psc.
                base.copy(
                    type = CellType.Wcdma,
                    mcc = mccString,
                    mnc = mncString,
                    lac = lac.available(),
                    ci = cid.available()?.toLong(),
                    psc = psc.available(),
                )
            }
            is CellInfoTdscdma -> with(cellInfo.cellIdentity) {
                base.copy(
                    type = CellType.Tdscdma,
                    mcc = mccString,
                    mnc = mncString,
                    lac = lac.available(),
                    ci = cid.available()?.toLong(),
                )
            }
            is CellInfoLte -> with(cellInfo.cellIdentity) {
                // LTE fills pci and tac instead of lac.
                base.copy(
                    type = CellType.Lte,
                    mcc = mccString,
                    mnc = mncString,
                    ci = ci.available()?.toLong(),
                    pci = pci.available(),
                    tac = tac.available(),
                )
            }
            is CellInfoNr -> with(cellInfo.cellIdentity as CellIdentityNr) {
                // nci is a Long, so it is compared with UNAVAILABLE_LONG rather than passed
                // through available().
                base.copy(
                    type = CellType.Nr,
                    mcc = mccString,
                    mnc = mncString,
                    ci = nci.takeIf { it != CellInfo.UNAVAILABLE_LONG },
                    pci = pci.available(),
                    tac = tac.available(),
                )
            }
            is CellInfoCdma -> with(cellInfo.cellIdentity) {
                // CDMA sets no mcc or mnc; networkId and systemId go to nid and systemId.
                base.copy(
                    type = CellType.Cdma,
                    nid = networkId.available(),
                    systemId = systemId.available(),
                )
            }
            else -> base
        }
    }

    /**
     * Maps the CellInfo.UNAVAILABLE sentinel to null, so a missing value reads as null rather than
     * as that number.
     */
    private fun Int.available(): Int? = takeIf { it != CellInfo.UNAVAILABLE }
}
