/*
 * Returns the JVM default locale as a BCP 47 language tag and ignores the context argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale

internal object LocaleTagFunction : (SafeWithTimeoutProContext) -> String {
    override fun invoke(context: SafeWithTimeoutProContext): String =
        Locale.getDefault().toLanguageTag()
}
