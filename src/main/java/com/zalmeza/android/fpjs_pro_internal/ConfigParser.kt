package com.zalmeza.android.fpjs_pro_internal

interface ConfigParser {
    /**
     * Parses stored bytes into a config; fields missing from the bytes come from fallback.
     */
    fun parse(bytes: ByteArray, fallback: ScanConfig): Outcome<Parsed, Requester.FailureReason>

    class Parsed(val config: ScanConfig)
}
