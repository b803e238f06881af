package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Every method blocks the JavaScript caller until it returns, so slow work here stalls the
 * JavaScript thread.
 */
public abstract class NativeChainServiceSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeChainService";

  public NativeChainServiceSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap address(String path, String publicKey);

  /**
   * chainId is a double because JavaScript numbers cross the bridge as doubles; any integer
   * conversion happens in the implementation.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap derivedPath(String address, double chainId);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap derivedPrivateKey(String transaction, String password, String path);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap generateMnemonic();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap personalSign(String message, String privateKey, String password);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap recoverAddress(String signature, String hash, String password);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap signHash(String message, String privateKey, String password);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap signTransaction(String privateKey, ReadableMap request, String password);

  /**
   * Unlike the other methods, this returns a plain boolean rather than a map.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean validateAddress(String publicKey, String address);
}
