package com.zalmeza.android.fpjs_pro_internal

/**
 * HTTP request methods the client sends, with their names as used on the connection.
 */
internal enum class HttpMethod(private val methodName: String) {
    GET("GET"),
    POST("POST");

    fun getMethodName(): String = methodName
}
