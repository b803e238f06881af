/*
 * Failure categories for a traced request; buildFields emits each category's code string as the
 * "phase" diagnostic field.
 */
package com.zalmeza.android.fpjs_pro_internal

internal enum class ErrorKind(val code: String) {
    DNS("DNS"),
    CONNECT("CONNECT"),
    TLS("TLS"),
    WRITE("WRITE"),
    READ("READ"),
    HTTP_STATUS("HTTP_STATUS"),
    INTERNAL("INTERNAL"),
    TIMEOUT_CONFIG("TIMEOUT_CONFIG"),
}
