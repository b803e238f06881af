package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the body or the error of a [ResponseResult], chosen by the call key.
 */
internal object ResponseDataAccess {
    private const val BODY_KEY = 430783068
    private const val ERROR_KEY = 1854266372

    // The seeds only vary the call; the member is picked by the key.
    @JvmStatic
    fun dispatch(first: Int, key: Int, second: Int, check: Int, args: Array<Any?>, third: Int, fourth: Int): Any? {
        val response = args[0] as ResponseResult
        return when (key) {
            BODY_KEY -> response.body
            ERROR_KEY -> response.error
            else -> throw IllegalArgumentException("Unknown key $key")
        }
    }
}
