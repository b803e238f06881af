package com.zalmeza.android.fpjs_pro_internal

/**
 * The label is reported as the "step" field of the trace.
 */
internal enum class TracePhase(val label: String?) {
    SETUP("setup"),

    CONNECT("connect"),

    BODY("body"),

    WRITE("write"),

    AWAIT_RESPONSE("ttfb"), // time to first byte

    READ_BODY("read"), // reading the response body

    DECODE("decode"),

    DONE("done"),
}
