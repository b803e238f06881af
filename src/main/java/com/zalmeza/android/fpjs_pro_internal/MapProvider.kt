package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Shared map that ReflectiveCipher writes packed values into. Callers reach the map through a
 * hidden accessor name.
 */
internal object MapProvider {
    private val values: MutableMap<String, Any?> = ConcurrentHashMap()

    fun getMap(): MutableMap<String, Any?> = values
}
