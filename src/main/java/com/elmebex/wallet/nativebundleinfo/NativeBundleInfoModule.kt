/*
 * Answers JavaScript queries about the app's JS bundle. getBundleVersions reads two meta-data
 * entries from the app's own manifest and returns a one-entry map of bundle name to integer
 * version, defaulting to "main" and 0. Source and manifest always report "builtin", and
 * clearHotUpdateBundles deletes two directories beside filesDir.
 */
package com.elmebex.wallet.nativebundleinfo

import android.content.pm.PackageManager
import com.facebook.fbreact.specs.NativeBundleInfoSpec
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableNativeMap
import java.io.File

class NativeBundleInfoModule(reactContext: ReactApplicationContext) :
    NativeBundleInfoSpec(reactContext) {

    companion object {
        const val NAME = "NativeBundleInfo"
    }

    override fun getName(): String = NAME

    override fun getBundleVersions(): WritableNativeMap {
        val map = WritableNativeMap()
        // Any lookup failure becomes null, so every later read falls back to its default instead
        // of throwing.
        val appInfo = try {
            reactApplicationContext.packageManager.getApplicationInfo(
                reactApplicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (_: Exception) {
            null
        }
        val meta = appInfo?.metaData
        val versionStr = meta?.getString("com.elmebex.bundle.version", "0") ?: "0"
        // A non-integer string such as "1.2" or "abc" yields 0, the same as a missing entry, while
        // "12" yields 12.
        val version = versionStr.toIntOrNull() ?: 0
        val name = meta?.getString("com.elmebex.bundle.name") ?: "main"
        map.putInt(name, version)
        return map
    }

    override fun getBundleSource(): String = "builtin"

    override fun getBundleManifest(): WritableNativeMap {
        val map = WritableNativeMap()
        map.putString("source", "builtin")
        return map
    }

    override fun clearHotUpdateBundles(): Boolean {
        // Bundles and downloads live under the app's data directory (parent of filesDir)
        val dataDir = reactApplicationContext.filesDir.parentFile ?: return false
        var success = true
        for (dirName in listOf("bundles", "downloads")) {
            val dir = File(dataDir, dirName)
            // A directory that does not exist counts as cleared; one failed delete makes the
            // result false, but the loop still tries the other directory.
            if (dir.exists() && !dir.deleteRecursively()) {
                success = false
            }
        }
        return success
    }
}
