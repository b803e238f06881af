/*
 * Produces a ScanConfig by reading raw data for the signal key, parsing it with the fallback
 * config available, and keeping only the parsed config. Any read or parse error yields
 * fallbackConfig instead. Before returning, load invokes a method obtained from CallbackMethods
 * with a no-op callback. If that call throws, its cause is rethrown and no config is returned.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import java.lang.reflect.Method

class ReflectivePayloadSupplier(
    private val ctx: Any,
    private val requester: Requester,
    private val parser: ConfigParser,
    private val fallbackConfig: ScanConfig,
    private val signalKey: SignalKey
) : ScanConfigSource {

    override fun load(): ScanConfig {
        val fetched = requester.read(signalKey.keyName())
        // A read error skips parsing and is carried through unchanged.
        val parsed = when (fetched) {
            is SuccessOutcome -> parser.parse(fetched.value, fallbackConfig)
            is Err -> fetched
        }
        val mapped = when (parsed) {
            is SuccessOutcome -> SuccessOutcome(parsed.value.config)
            is Err -> parsed
        }
        // Falls back to the given config when reading or parsing fails.
        val config = when (mapped) {
            is SuccessOutcome -> mapped.value
            is Err -> fallbackConfig
        }
        // The lambda is empty, so the invoked method is given nothing to run.
        val callback: Function0<Unit> = { }
        try {
            val method = CallbackMethods.cached(1345450865) ?: CallbackMethods.load(
                52 - (KeyEvent.getMaxKeyCode() shr 16),
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                587 - TextUtils.getOffsetBefore("", 0),
                62481156, false, "", arrayOf<Class<*>>(Function0::class.java)
            )
            (method as Method).invoke(null, callback)
            return config
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}
