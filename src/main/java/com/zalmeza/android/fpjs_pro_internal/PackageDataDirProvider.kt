/*
 * Looks up the data directory of a named package and returns it paired with that name. The lookup
 * is wrapped in a lambda and handed to a helper method found by reflection, which runs it and
 * returns an Outcome. ReflectionHelper then takes the result from that Outcome, with a NamedPair
 * of two nulls given as the default.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.lang.reflect.Method

internal class PackageDataDirProvider(
    private val packageManager: PackageManager?
): CdProvider {

    @Suppress("UNCHECKED_CAST")
    override fun create(packageName: String): NamedPair {
        // The lambda ignores the context it receives. A null packageManager or an unknown package
        // makes it throw inside the helper, not at this line.
        val action = { safeContext: SafeWithTimeoutProContext ->
            NamedPair(packageName, packageManager!!.getApplicationInfo(packageName, PackageManager.GET_META_DATA).dataDir)
        }
        // The helper is resolved by reflection; a failed call rethrows its original cause.
        val result = try {
            // The cached method is used when present; otherwise resolve looks it up by these six
            // parameter types, which must match the six arguments given to invoke below.
            val method = HiddenMethods.cached(1041937172)
                ?: HiddenMethods.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 51,
                    (49848 - TextUtils.indexOf("", '0')).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 224,
                    1838293857,
                    false,
                    "vD14832N6715",
                    arrayOf(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function1::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )
            (method as Method).invoke(null, 0L, false, false, action, 7, null) as Outcome<NamedPair, Throwable>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The default has both fields null, so callers may get neither a name nor a directory.
        return ReflectionHelper.resultOrDefault(result, NamedPair(null, null))
    }
}
