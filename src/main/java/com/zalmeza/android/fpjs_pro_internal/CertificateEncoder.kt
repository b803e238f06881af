/*
 * Turns a holder's certificates into one Base64 string inside an ApiResponse tagged with the
 * certificates key. Each certificate's encoded bytes follow their LengthEncoder prefix, and all
 * the arrays are copied in order into one buffer.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64
import com.zalmeza.android.fpjs_pro_internal.ErrorCode.ErrorKind
import java.nio.ByteBuffer

internal object CertificateEncoder {
    private val tag: String = SignalNameKeys.Certificates.tag()

    fun encodeCertificates(holder: CertificateHolder, config: ScanConfig): ApiResponse<String> {
        if (!config.isVerbose) return ApiResponse.Failure(tag, null, ErrorKind.CancelledKind)
        val result = runCatching {
            // Each encoded certificate is preceded by its encoded length
            val encodedCerts = holder.certificates!!.map { certificate ->
                certificate.encoded
            }
                .map { bytes ->
                    listOf(LengthEncoder.encodeLength(bytes.size), bytes)
                }
                .flatten()
            // The buffer is sized to the exact total, so the puts never overflow and array() holds
            // no padding. For example, arrays of 2 and 500 bytes give 502.
            val allOfBytes = encodedCerts.sumOf { byteArray -> byteArray.size }
            val combined = ByteBuffer.allocate(allOfBytes)
            encodedCerts.forEach { combined.put(it) }
            Base64.encodeToString(combined.array(), Base64.NO_WRAP)
        }

        // Any exception in the block, including a null certificate list, ends as an unknown-kind
        // failure. A non-verbose config has already returned as cancelled.
        return when (val p = ResultUtils.fromKotlinResult(result)) {
            is SuccessOutcome -> ApiResponse.Success(tag, p.value)
            is Err -> ApiResponse.Failure(tag, null, ErrorKind.UnknownKind)
        }
    }
}
