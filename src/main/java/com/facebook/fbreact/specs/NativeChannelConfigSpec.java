/*
 * Declares a channel string that JavaScript can read and write. getChannel is synchronous and
 * returns at once, while setChannel returns void and is queued asynchronously, so a getChannel
 * issued right after setChannel may not yet see the new value.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeChannelConfigSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeChannelConfig";

  public NativeChannelConfigSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract String getChannel();

  @ReactMethod
  public abstract void setChannel(String channel);
}
