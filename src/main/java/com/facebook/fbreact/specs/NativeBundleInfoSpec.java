/*
 * Declares the calls JavaScript makes to read bundle manifest, version and source data and to
 * remove hot-update bundles. All four are blocking synchronous methods, so each result returns
 * straight to the JavaScript caller instead of through a promise.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeBundleInfoSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript finds the module by this exact string through getName, so renaming it breaks that
   * lookup.
   */
  public static final String NAME = "NativeBundleInfo";

  public NativeBundleInfoSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getBundleManifest();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap getBundleVersions();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getBundleSource();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean clearHotUpdateBundles();
}
