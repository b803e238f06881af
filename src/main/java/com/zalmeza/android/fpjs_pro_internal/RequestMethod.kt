package com.zalmeza.android.fpjs_pro_internal

/**
 * The method of a request (Idle for GET, Post for POST). Each is a singleton object, so an identity
 * check is enough.
 */
sealed class RequestMethod {
    object Idle : RequestMethod()
    object Active : RequestMethod()
    object Post : RequestMethod()
}
