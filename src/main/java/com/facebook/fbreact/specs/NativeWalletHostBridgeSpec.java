/*
 * Declares the calls between a wallet screen and its host. getHostContext is Promise-based, launch
 * and readiness are sent as fire-and-forget notifications, and there are requests to open an
 * exchange route or switch an exchange tab. addListener and removeListeners let JavaScript
 * subscribe to events from the host.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeWalletHostBridgeSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeWalletHostBridge";

  public NativeWalletHostBridgeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void addListener(String eventName);

  /**
   * The method returns void, so the context reaches JavaScript only through the promise.
   */
  @ReactMethod
  public abstract void getHostContext(Promise promise);

  @ReactMethod
  public abstract void notifyWalletLaunched(ReadableMap detail);

  @ReactMethod
  public abstract void notifyWalletReady();

  @ReactMethod
  public abstract void openExchangeRoute(String route);

  @ReactMethod
  public abstract void removeListeners(double count);

  @ReactMethod
  public abstract void switchToExchangeTab(String tabId);
}
