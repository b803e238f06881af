/*
 * Declares an event-tracking module registered as SensorsNativeModule, a name that differs from
 * the class name, and JavaScript must use that string. All four methods are asynchronous and
 * return nothing: registerSuperProperties takes a map, unregisterSuperProperty a single name,
 * clearSuperProperties no argument, and trackEvent an event name with its properties.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeSensorsModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "SensorsNativeModule";

  public NativeSensorsModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void clearSuperProperties();

  /**
   * properties is a read-only ReadableMap view of the JavaScript object.
   */
  @ReactMethod
  public abstract void registerSuperProperties(ReadableMap properties);

  @ReactMethod
  public abstract void trackEvent(String eventName, ReadableMap properties, boolean isSensorsDataAPI);

  @ReactMethod
  public abstract void unregisterSuperProperty(String superPropertyName);
}
