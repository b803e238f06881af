package com.zalmeza.android.fpjs_pro_internal

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of reflectively resolved methods, keyed by the id each caller passes. The owner class of a
 * method is referenced through an encoded pool position (offset, marker, length) that is not
 * decoded here; the method is looked up by the name and parameter types the caller holds, on the
 * class that carries the hidden-named members of this package.
 */
internal object HiddenMethods {
    private const val OWNER_CLASS = "com.zalmeza.android.fpjs_pro_internal.SignalConversions"

    private val methods = ConcurrentHashMap<Int, Method>()

    fun cached(id: Int): Any? = methods[id]

    fun resolve(
        offset: Int,
        marker: Char,
        length: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>
    ): Any {
        val method = Class.forName(OWNER_CLASS).getMethod(name, *parameterTypes)
        methods[id] = method
        return method
    }

    fun load(
        marker: Char,
        offset: Int,
        length: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>
    ): Any = resolve(offset, marker, length, id, isStatic, name, parameterTypes)

    fun load(
        offset: Int,
        marker: Char,
        length: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>
    ): Any = resolve(offset, marker, length, id, isStatic, name, parameterTypes)
}
