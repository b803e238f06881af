/*
 * Declares one asynchronous call, consume, whose result reaches JavaScript only through the
 * Promise that the bridge passes in. The implementation must resolve or reject that promise, or
 * the JavaScript await never settles.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativePendingNotificationConsumerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativePendingNotificationConsumer";

  public NativePendingNotificationConsumerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void consume(Promise promise);
}
