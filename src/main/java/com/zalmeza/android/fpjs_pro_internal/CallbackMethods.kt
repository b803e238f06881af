package com.zalmeza.android.fpjs_pro_internal

/**
 * Same method cache as HiddenMethods, under the name ReflectivePayloadSupplier uses.
 */
internal typealias CallbackMethods = HiddenMethods
