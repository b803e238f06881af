/*
 * Declares a string key-value store for JavaScript. Only getItem is synchronous, and it is marked
 * nullable, so callers must handle a missing value. setItem, removeItem and clear return nothing
 * and run asynchronously, so callers get no confirmation and a read straight after a write may
 * race it.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeLocalStorageSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeLocalStorage";

  public NativeLocalStorageSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void clear();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract @Nullable String getItem(String key);

  @ReactMethod
  public abstract void removeItem(String key);

  @ReactMethod
  public abstract void setItem(String key, String value);
}
