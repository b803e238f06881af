/*
 * Declares a single synchronous call that returns the display corner radius directly to
 * JavaScript. The value is a double because numbers cross the bridge as doubles, and the unit is
 * left to the implementation.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeDisplayInfoSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeDisplayInfo";

  public NativeDisplayInfoSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract double getDisplayCornerRadius();
}
