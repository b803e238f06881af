/*
 * Declares a module that lets JavaScript ask for a bundle reload and that also acts as an event
 * source. addListener and removeListeners are the pair that React Native's NativeEventEmitter
 * calls as subscriptions are added and removed.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeHotUpdateEventEmitterSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeHotUpdateEventEmitter";

  public NativeHotUpdateEventEmitterSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void addListener(String eventName);

  @ReactMethod
  public abstract void reloadBundle();

  /**
   * count is a double because JavaScript numbers cross the bridge as doubles.
   */
  @ReactMethod
  public abstract void removeListeners(double count);
}
