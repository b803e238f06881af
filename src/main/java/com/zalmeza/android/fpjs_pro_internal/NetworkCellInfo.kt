package com.zalmeza.android.fpjs_pro_internal

/**
 * One cell seen by the modem. Nullable fields are null when the cell type does not carry them or
 * the platform reports them as unavailable.
 */
internal data class NetworkCellInfo(
    val type: CellType,
    val mobile: Boolean,
    val isRegistered: Boolean,
    val level: Int,
    val signalStrength: Int?,
    val timestamp: Long?,
    val mcc: String?,
    val mnc: String?,
    val lac: Int?,
    val ci: Long?,
    val pci: Int?,
    val tac: Int?,
    val psc: Int?,
    val nid: Int?,
    val systemId: Int?,
) {
    companion object {
        /**
         * Reads a field of args[0] (a NetworkCellInfo). The field is chosen by the sum of the two
         * fixed arguments; the seed arguments are not used.
         */
        @JvmStatic
        fun dispatch(
            a: Int,
            seedB: Int,
            b: Int,
            seedD: Int,
            args: Array<Any?>,
            seedA: Int,
            seedC: Int,
        ): Any? {
            val info = args[0] as NetworkCellInfo
            return when (a + b) {
                0 -> info.mobile
                1 -> info.level
                3 -> info.tac
                4 -> info.type
                5 -> info.mcc
                6 -> info.nid
                7 -> info.ci
                8 -> info.lac
                else -> throw IllegalArgumentException()
            }
        }
    }
}
