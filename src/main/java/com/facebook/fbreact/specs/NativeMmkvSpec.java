/*
 * Declares typed key-value storage split by an mmapID string that every method takes first. All
 * methods are synchronous, so the boolean success flags from createInstance, the writes, remove
 * and clearAll reach JavaScript at once, together with the values read back. Numbers are carried
 * only as doubles.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeMmkvSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeMmkv";

  public NativeMmkvSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean clearAll(String mmapID);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean contains(String mmapID, String key);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean createInstance(String mmapID);

  /**
   * Returns a WritableArray, which the bridge hands to JavaScript as an array.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableArray getAllKeys(String mmapID);

  /**
   * A boxed Boolean rather than a primitive, so that null can be returned, which a boolean cannot
   * carry.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract @Nullable Boolean getBoolean(String mmapID, String key);

  /**
   * A boxed Double for the same reason, and there is no separate integer getter, so integers come
   * back as doubles.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract @Nullable Double getNumber(String mmapID, String key);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract @Nullable String getString(String mmapID, String key);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean remove(String mmapID, String key);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean setBoolean(String mmapID, String key, boolean value);

  /**
   * Takes a double, so an integer larger than 2^53 loses precision before it gets here.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean setNumber(String mmapID, String key, double value);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean setString(String mmapID, String key, String value);
}
