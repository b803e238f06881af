/*
 * Declares the key, address and signing operations JavaScript runs on the native side: mnemonic
 * generation, key derivation from a mnemonic and path, address computation and validation, signing
 * of messages, hashes and transactions, and signature recovery. Every method except
 * generateMnemonic takes a networkId first. All of them are blocking synchronous calls, so long
 * work in an implementation holds up the JavaScript thread until it returns.
 */
package com.facebook.fbreact.specs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeChainServiceSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeChainService";

  public NativeChainServiceSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public @Nonnull String getName() {
    return NAME;
  }

  /**
   * Results come back as a WritableMap whose keys are set by the implementation, so JavaScript
   * callers must read the same keys the implementation writes.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap address(String networkId, String privateKeyHex);

  /**
   * index is a double because JavaScript numbers cross the bridge as doubles; any integer
   * conversion happens in the implementation.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap derivedPath(String networkId, double index);

  /**
   * The mnemonic and hdPath arrive as plain strings, and no format is checked at this level.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap derivedPrivateKey(String networkId, String mnemonic, String hdPath);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap generateMnemonic();

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap personalSign(String networkId, String message, String privateKeyHex);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap recoverAddress(String networkId, String hashHex, String sigHex);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap signHash(String networkId, String hash, String privateKeyHex);

  /**
   * txJson arrives as a ReadableMap, a read-only view of the JavaScript object.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract WritableMap signTransaction(String networkId, ReadableMap txJson, String privateKeyHex);

  /**
   * Returns a plain boolean rather than a map, so it carries no error detail.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract boolean validateAddress(String networkId, String address);
}
