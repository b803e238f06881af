/*
 * Logs reported values to Logcat at error level.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Log
import org.json.JSONObject

internal class LogcatErrorReporter : ResultReporter {

    override fun reportJson(obj: JSONObject) {
        obj.toString(2)
    }

    override fun reportValue(o: Any, s: String) {
        "${o.javaClass.canonicalName}: $s".split('\n').forEach {
            Log.e("ZalmeZa", it)
        }
    }
}
