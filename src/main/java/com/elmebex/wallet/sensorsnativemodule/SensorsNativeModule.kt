/*
 * Forwards analytics calls from React Native to the shared SensorsDataAPI instance. JS property
 * maps are turned into a JSONObject through toHashMap before an event is tracked or super
 * properties are registered. In those two paths, conversion or SDK exceptions are logged under the
 * module name instead of being thrown across the bridge.
 */
package com.elmebex.wallet.sensorsnativemodule

import android.util.Log
import com.facebook.fbreact.specs.NativeSensorsModuleSpec
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class SensorsNativeModule(reactContext: ReactApplicationContext) :
  NativeSensorsModuleSpec(reactContext) {

  override fun getName(): String {
    return NAME
  }

  override fun trackEvent(event: String, properties: ReadableMap?, isSensorsDataAPI: Boolean) {
    // Empty event names are dropped silently, without a log line.
    if (event.isEmpty()) return
    try {
      // Null properties become an empty object, so the event is still tracked.
      val map: Map<String, Any?> = properties?.toHashMap() ?: emptyMap()
      val jsonObject = JSONObject(map)
      if (isSensorsDataAPI) {
        // The flag is put after conversion, so it replaces any same-named key sent from JS.
        jsonObject.put("is_SensorsDataAPI", true)
      }
      SensorsDataAPI.sharedInstance().track(event, jsonObject)
    } catch (e: Exception) {
      Log.e(NAME, "Failed to track event: $event", e)
    }
  }

  override fun registerSuperProperties(properties: ReadableMap?) {
    try {
      val jsonObject = JSONObject(properties?.toHashMap() ?: emptyMap<String, Any?>())
      SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject)
    } catch (e: Exception) {
      Log.e(NAME, "Failed to register super properties", e)
    }
  }

  override fun unregisterSuperProperty(property: String) {
    // An empty name is ignored rather than passed to the SDK.
    if (property.isEmpty()) return
    SensorsDataAPI.sharedInstance().unregisterSuperProperty(property)
  }

  override fun clearSuperProperties() {
    SensorsDataAPI.sharedInstance().clearSuperProperties()
  }

  companion object {
    const val NAME = "SensorsNativeModule"
  }
}
