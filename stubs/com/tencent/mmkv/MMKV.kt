// Small working replacement for Tencent's MMKV. The real MMKV is a native JNI key-value store
// that cannot load here, so this one keeps only the members the app calls and stores each
// instance as a java.util.Properties file under the root dir, with a type prefix per value
// (s: string, b: boolean, d: double). The file is rewritten on every change and read on open.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Properties

class MMKV private constructor(private val file: File) {

  private val values = Properties()

  init {
    if (file.isFile) file.inputStream().use { values.load(it) }
  }

  private fun save(): Boolean {
    return try {
      file.parentFile?.mkdirs()
      val tmp = File(file.path + ".tmp")
      tmp.outputStream().use { values.store(it, null) }
      Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)
      true
    } catch (e: Exception) {
      false
    }
  }

  // Returns the stored text when the key holds a value of the given type prefix.
  private fun typed(key: String, type: String): String? {
    val raw = values.getProperty(key) ?: return null
    return if (raw.startsWith(type)) raw.substring(type.length) else null
  }

  private fun put(key: String, raw: String): Boolean {
    values.setProperty(key, raw)
    return save()
  }

  @Synchronized fun containsKey(key: String): Boolean = values.containsKey(key)

  @Synchronized fun decodeString(key: String): String? = typed(key, "s:")

  @Synchronized fun decodeBool(key: String): Boolean = typed(key, "b:") == "true"

  @Synchronized fun decodeDouble(key: String): Double = typed(key, "d:")?.toDoubleOrNull() ?: 0.0

  @Synchronized fun encode(key: String, value: String): Boolean = put(key, "s:$value")

  @Synchronized fun encode(key: String, value: Boolean): Boolean = put(key, "b:$value")

  @Synchronized fun encode(key: String, value: Double): Boolean = put(key, "d:$value")

  @Synchronized fun removeValueForKey(key: String) {
    if (values.remove(key) != null) save()
  }

  @Synchronized fun allKeys(): Array<String>? = values.stringPropertyNames().toTypedArray()

  @Synchronized fun clearAll() {
    values.clear()
    save()
  }

  companion object {
    private var rootDir: String? = null

    // One object per file, so two callers with the same id share the same values.
    private val instances = HashMap<String, MMKV>()

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, rootDir: String): String {
      File(rootDir).mkdirs()
      this.rootDir = rootDir
      return rootDir
    }

    @JvmStatic
    @Synchronized
    fun mmkvWithID(mmapID: String): MMKV {
      val root = rootDir ?: throw IllegalStateException("You should call MMKV.initialize() first")
      val file = File(root, URLEncoder.encode(mmapID, "UTF-8") + ".kv").absoluteFile
      return instances.getOrPut(file.path) { MMKV(file) }
    }
  }
}
