/*
 * Bridges MMKV key-value stores to React Native, one store per non-empty instance id. Every
 * operation resolves its store through instanceFor, which initializes MMKV once per process under
 * filesDir/mmkv on first use, opens the store and caches it. An empty id or a failed open yields
 * null, and each caller turns that into null, false or an empty array. Typed getters check
 * containsKey first, so a missing key reads as null rather than an MMKV default.
 */
package com.elmebex.wallet.nativemmkv

import android.content.Context
import com.facebook.fbreact.specs.NativeMmkvSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableArray
import com.tencent.mmkv.MMKV

class NativeMmkvModule(reactContext: ReactApplicationContext) : NativeMmkvSpec(reactContext) {

  /**
   * Instances are keyed by `instanceId`. We lazily create one per id
   * and keep it for the lifetime of the module.
   */
  private val instances: MutableMap<String, MMKV> = mutableMapOf()

  override fun getName(): String = NAME

  /**
   * The map lock is held across creation, so two threads asking for one id open it only once; MMKV
   * must be initialized before mmkvWithID.
   */
  private fun instanceFor(instanceId: String): MMKV? {
    if (instanceId.isEmpty()) return null
    return synchronized(instances) {
      instances[instanceId] ?: run {
        ensureInitialized(reactApplicationContext)
        // This return leaves instanceFor itself and caches nothing, so a later call retries the
        // open.
        val kv = runCatching { MMKV.mmkvWithID(instanceId) }.getOrNull() ?: return null
        instances[instanceId] = kv
        kv
      }
    }
  }

  override fun createInstance(instanceId: String): Boolean {
    return instanceFor(instanceId) != null
  }

  override fun contains(instanceId: String, key: String): Boolean {
    // Comparing with true turns a missing store into false.
    return instanceFor(instanceId)?.containsKey(key) == true
  }

  override fun getString(instanceId: String, key: String): String? {
    return instanceFor(instanceId)?.decodeString(key)
  }

  override fun getBoolean(instanceId: String, key: String): Boolean? {
    val kv = instanceFor(instanceId) ?: return null
    // Without this check, an absent key would read as false and could not be told apart from a
    // stored false.
    if (!kv.containsKey(key)) return null
    return kv.decodeBool(key)
  }

  override fun getNumber(instanceId: String, key: String): Double? {
    val kv = instanceFor(instanceId) ?: return null
    // Same reason: an absent key would otherwise read as 0.0.
    if (!kv.containsKey(key)) return null
    return kv.decodeDouble(key)
  }

  override fun setString(instanceId: String, key: String, value: String): Boolean {
    return instanceFor(instanceId)?.encode(key, value) ?: false
  }

  override fun setBoolean(instanceId: String, key: String, value: Boolean): Boolean {
    return instanceFor(instanceId)?.encode(key, value) ?: false
  }

  override fun setNumber(instanceId: String, key: String, value: Double): Boolean {
    return instanceFor(instanceId)?.encode(key, value) ?: false
  }

  override fun remove(instanceId: String, key: String): Boolean {
    val kv = instanceFor(instanceId) ?: return false
    // Returns true whenever the store exists, whether or not the key was present.
    kv.removeValueForKey(key)
    return true
  }

  override fun getAllKeys(instanceId: String): WritableArray {
    val arr: WritableArray = Arguments.createArray()
    val kv = instanceFor(instanceId) ?: return arr
    // A null key list leaves the array empty.
    kv.allKeys()?.forEach { arr.pushString(it) }
    return arr
  }

  override fun clearAll(instanceId: String): Boolean {
    val kv = instanceFor(instanceId) ?: return false
    kv.clearAll()
    return true
  }

  companion object {
    const val NAME = "NativeMmkv"

    @Volatile
    private var initialized = false

    private fun ensureInitialized(context: Context) {
      if (initialized) return
      synchronized(this) {
        if (initialized) return
        MMKV.initialize(context, context.filesDir.absolutePath + "/mmkv")
        initialized = true
      }
    }
  }
}
