package com.zalmeza.android.fpjs_pro_internal

/**
 * Same method cache as HiddenMethods, under the name some callers use.
 */
internal typealias MethodCache = HiddenMethods
