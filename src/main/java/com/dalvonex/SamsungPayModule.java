/*
 * Exposes Samsung Pay push-provisioning operations from the MeaPushProvisioning SDK to JavaScript
 * as a React Native native module. Each bridge method converts its JavaScript arguments through
 * MppReactSerialization and calls MeaPushProvisioning.SamsungPay. Every method except
 * sendUserToSamsungPay then settles the promise it was given. Calls that return directly resolve
 * once they return, while asynchronous ones resolve or reject from SDK listener callbacks. SDK
 * errors, whether thrown as MppException or delivered as MppError, reject with the error name as
 * code, its message and a serialized error map. The only shared state is the injected
 * MppActivityEventListener, which holds the promise of setAsDefaultPaymentApplication until an
 * activity result arrives for its request code.
 */
package com.dalvonex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meawallet.mpp.MeaPushProvisioning;
import com.meawallet.mpp.MppActivateListener;
import com.meawallet.mpp.MppActivationCodeListener;
import com.meawallet.mpp.MppCardDataParameters;
import com.meawallet.mpp.MppError;
import com.meawallet.mpp.MppException;
import com.meawallet.mpp.MppListener;
import com.meawallet.mpp.MppPaymentNetwork;
import com.meawallet.mpp.MppPushCardToSamsungPayListener;
import com.meawallet.mpp.SamsungPayCardListener;
import com.meawallet.mpp.SamsungPayRegisteredTokensListener;
import com.meawallet.mpp.SamsungPayStatus;
import com.meawallet.mpp.SamsungPayStatusListener;
import com.meawallet.mpp.SamsungPayTokenInfo;
import com.meawallet.mpp.SamsungPayTokenInfoListListener;
import com.meawallet.mpp.SamsungPayTokenListener;
import com.meawallet.mpp.SamsungPayWalletInfo;
import com.meawallet.mpp.SamsungPayWalletInfoListener;
import com.samsung.android.sdk.samsungpay.v2.card.Card;

import java.util.List;

/**
 * JavaScript reaches this module under the name returned by getName, so NAME must match the name
 * the JavaScript side looks up.
 */
@ReactModule(name = SamsungPayModule.NAME)
public class SamsungPayModule extends ReactContextBaseJavaModule {
  public static final String NAME = "SamsungPay";
  private static final String TAG = "SamsungPayModule";

  /**
   * Holds promises keyed by request code until an activity result arrives;
   * setAsDefaultPaymentApplication is the only method here that hands it a promise.
   */
  private final MppActivityEventListener mppActivityEventListener;

  public SamsungPayModule(ReactApplicationContext context, MppActivityEventListener mppActivityEventListener) {
    super(context);
    this.mppActivityEventListener = mppActivityEventListener;

    // Activity results are delivered to the listener only through this registration. Without it, a
    // promise stored by setAsDefaultPaymentApplication would have no result to settle it.
    context.addActivityEventListener(mppActivityEventListener);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void setServiceId(String serviceId, Promise promise) {
    try {
      // Resolves with null once the SDK accepts the id. A thrown MppException is logged and turned
      // into a rejection.
      MeaPushProvisioning.SamsungPay.setServiceId(serviceId);
      promise.resolve(null);
    } catch (MppException e) {
      Log.e(TAG, "setServiceId() exception: " + e);
      // The rejection code is the MppError name, so JavaScript can branch on it, and the third
      // argument carries the full error serialized as a map.
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void getStatus(final Promise promise) {
    try {
      // Answers asynchronously and resolves with the enum constant's name string, for example the
      // text of a SamsungPayStatus value rather than an ordinal.
      MeaPushProvisioning.SamsungPay.getStatus(new SamsungPayStatusListener() {
        @Override
        public void onSuccess(SamsungPayStatus samsungPayStatus) {
          promise.resolve(samsungPayStatus.name());
        }

        @Override
        public void onFailure(MppError error) {
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void activatePay(Promise promise) {
    try {
      // The promise resolves as soon as this call returns and does not wait for any later outcome
      // of the action.
      MeaPushProvisioning.SamsungPay.activatePay();
      promise.resolve(null);
    } catch (MppException e) {
      Log.e(TAG, "activatePay() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void update(Promise promise) {
    try {
      // Same pattern as activatePay: resolve with null on return, reject on MppException.
      MeaPushProvisioning.SamsungPay.update();
      promise.resolve(null);
    } catch (MppException e) {
      Log.e(TAG, "update() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void pushCard(final ReadableMap cardData, final Promise promise) {
    try {
      // The card map is converted to MppCardDataParameters before the call, and the activity
      // current at call time is passed along. Success resolves with the map built from the token
      // id, last four digits and network.
      MeaPushProvisioning.SamsungPay.pushCard(MppReactSerialization.reactToMppCardDataParameters(cardData), getCurrentActivity(), new MppPushCardToSamsungPayListener() {
        @Override
        public void onSuccess(String tokenId, String cardLastFourDigits, MppPaymentNetwork cardNetwork) {
          Log.d(TAG, "pushCard(): onSuccess() tokenId= " + tokenId + " cardLastFourDigits= " + cardLastFourDigits + " cardNetwork= " + cardNetwork);
          promise.resolve(MppReactSerialization.pushCardInfoToReact(tokenId, cardLastFourDigits, cardNetwork));
        }

        @Override
        public void onFailure(MppError error) {
          Log.e(TAG, "pushCard(): onFailure() " + error);
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "pushCard() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void getActivationCodeInternal(ReadableMap cardData, String tokenRequestorId, String referenceId, final Promise promise) {
    // Passes the application context instead of an activity, and has no MppException handler. The
    // result reaches JavaScript only through the listener, which resolves with the activation code
    // string.
    MeaPushProvisioning.SamsungPay.getActivationCode(MppReactSerialization.reactToMppCardDataParameters(cardData), tokenRequestorId, referenceId, getReactApplicationContext(), new MppActivationCodeListener() {
      @Override
      public void onSuccess(String activationCode) {
        promise.resolve(activationCode);
      }

      @Override
      public void onFailure(MppError error) {
        promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
      }
    });
  }

  @SuppressWarnings("unused")
  @ReactMethod
  public void verifyCardIdv(String tokenId, String idvMethod, ReadableMap idvData, final Promise promise) {
    try {
      // The idvData map is converted to a Bundle for the SDK. Success resolves with null because
      // the listener carries no value.
      MeaPushProvisioning.SamsungPay.verifyCardIdv(tokenId, idvMethod, MppReactSerialization.reactMapToBundle(idvData), new MppListener() {
        @Override
        public void onSuccess() {
          promise.resolve(null);
        }

        @Override
        public void onFailure(MppError error) {
          Log.e(TAG, "verifyCardIdv() onFailure(): " + error);
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "verifyCardIdv() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void activate(String tokenId, Promise promise) {
    Activity currentActivity = getCurrentActivity();
    try {
      // Activates the given token against the activity current at call time and resolves once the
      // call returns.
      MeaPushProvisioning.SamsungPay.activate(currentActivity, tokenId);
      promise.resolve(null);
    } catch (MppException e) {
      Log.e(TAG, "activate() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void declineActivation(String activationResult, Promise promise) {
    Activity currentActivity = getCurrentActivity();
    try {
      // The activation result string is converted before the SDK call. If that conversion throws
      // IllegalArgumentException or NullPointerException, the promise rejects with the exception
      // itself, so no MPP error code or error map is attached.
      MeaPushProvisioning.SamsungPay.declineActivation(currentActivity, MppReactSerialization.reactToSamsungActivationResult(activationResult));
      promise.resolve(null);
    } catch (MppException e) {
      Log.e(TAG, "declineActivation() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    } catch (IllegalArgumentException | NullPointerException e) {
        promise.reject(e);
    }
  }

  @ReactMethod
  public void getCard(String intentExtraText, final Promise promise) {
    // Wraps the supplied text in a new Intent under EXTRA_TEXT, which is the form getCard accepts.
    // The resulting Card is serialized for JavaScript.
    Intent intent = new Intent();
    intent.putExtra(Intent.EXTRA_TEXT, intentExtraText);

    try {
      MeaPushProvisioning.SamsungPay.getCard(intent, new SamsungPayCardListener() {
        @Override
        public void onSuccess(Card card) {
          promise.resolve(MppReactSerialization.samsungPayCardToReact(card));
        }

        @Override
        public void onFailure(MppError error) {
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "getCard() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void activateWithTokenUniqueReference(String cardId, String cardBrand, final Promise promise) {
    // Captured before the asynchronous call, so the success callback below uses the activity that
    // was current when JavaScript called, not whichever one is current later.
    Activity currentActivity = getCurrentActivity();
    // cardBrand is mapped to an MppPaymentNetwork before the call; cardId is passed through as
    // given; a brand that names no network rejects.
    MppPaymentNetwork paymentNetwork;
    try {
      paymentNetwork = MppReactSerialization.getPaymentNetwork(cardBrand);
    } catch (IllegalArgumentException e) {
      promise.reject(e);
      return;
    }
    // This first activate takes the card id and network and reports through the listener. The
    // activity-based activate is run only after it succeeds.
    MeaPushProvisioning.SamsungPay.activate(cardId, paymentNetwork, new MppActivateListener() {
      @Override
      public void onSuccess() {
        promise.resolve(null);
        // The promise is resolved before this follow-up activate(activity) runs on the UI thread,
        // so a failure here reaches only the log and is never reported to JavaScript. Without an
        // activity at call time there is none to run it on.
        if (currentActivity != null) currentActivity.runOnUiThread(() -> {
          try {
            MeaPushProvisioning.SamsungPay.activate(currentActivity);
          } catch (MppException e) {
            Log.e(TAG, "activate() exception: " + e);
          }
        });
      }

      @Override
      public void onFailure(MppError error) {
        promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
      }
    });
  }

  @ReactMethod
  public void activateWithCard(ReadableMap card, final Promise promise) {
    // Reads the two keys from the map and delegates with the same promise, so brand mapping,
    // rejection and the follow-up activation work exactly as in activateWithTokenUniqueReference.
    String cardId = card.getString("cardId");
    String cardBrand = card.getString("cardBrand");

    activateWithTokenUniqueReference(cardId, cardBrand, promise);
  }

  @ReactMethod
  public void checkWalletForToken(String tokenId, final Promise promise) {
    try {
      // Shares getTokenListener, so success resolves with a single serialized token info map.
      MeaPushProvisioning.SamsungPay.checkWalletForToken(tokenId, getTokenListener(promise));
    } catch (MppException e) {
      Log.e(TAG, "checkWalletForToken() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void checkWalletForCardToken(ReadableMap cardData, final Promise promise) {
    // The conversion runs before the try block, so only the SDK call itself is covered by the
    // MppException handler.
    MppCardDataParameters cardDataParameters = MppReactSerialization.reactToMppCardDataParameters(cardData);

    try {
      MeaPushProvisioning.SamsungPay.checkWalletForCardToken(cardDataParameters, getTokenListener(promise));
    } catch (MppException e) {
      Log.e(TAG, "checkWalletForCardToken() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void getRegisteredTokens(final Promise promise) {
    try {
      MeaPushProvisioning.SamsungPay.getRegisteredTokens(new SamsungPayRegisteredTokensListener() {
        @Override
        public void onSuccess(List<Card> cards) {
          // Builds one map per Card in the order the SDK returned them. An empty list resolves to
          // an empty array, not a rejection.
          WritableArray array = Arguments.createArray();

          for (Card card : cards) {
            array.pushMap(MppReactSerialization.samsungPayCardToReact(card));
          }
          promise.resolve(array);
        }

        @Override
        public void onFailure(MppError error) {
          Log.e(TAG, "getRegisteredTokens() onFailure(): " + error);
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "getRegisteredTokens() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void checkWalletForCardSuffix(String cardSuffix, final Promise promise) {
    try {
      MeaPushProvisioning.SamsungPay.checkWalletForCardSuffix(cardSuffix, new SamsungPayTokenInfoListListener() {
        @Override
        public void onSuccess(List<SamsungPayTokenInfo> tokenInfoList) {
          // Same shape as getRegisteredTokens: one serialized token info per entry, and an empty
          // list yields an empty array.
          WritableArray array = Arguments.createArray();

          for (SamsungPayTokenInfo tokenInfo : tokenInfoList) {
            array.pushMap(MppReactSerialization.samsungPayTokenInfoToReact(tokenInfo));
          }
          promise.resolve(array);
        }

        @Override
        public void onFailure(MppError error) {
          Log.e(TAG, "checkWalletForCardSuffix() onFailure(): " + error);
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "checkWalletForCardSuffix() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void getWalletInfo(final Promise promise) {
    try {
      MeaPushProvisioning.SamsungPay.getWalletInfo(new SamsungPayWalletInfoListener() {
        @Override
        public void onSuccess(SamsungPayWalletInfo samsungPayWalletInfo) {
          // Resolves with a map of exactly three string keys (deviceManagementId, deviceId,
          // userId), copied from the wallet info.
          WritableMap res = Arguments.createMap();

          res.putString("deviceManagementId", samsungPayWalletInfo.getDeviceManagementId());
          res.putString("deviceId", samsungPayWalletInfo.getDeviceId());
          res.putString("userId", samsungPayWalletInfo.getUserId());
          promise.resolve(res);
        }

        @Override
        public void onFailure(MppError error) {
          Log.e(TAG, "getWalletInfo() onFailure(): " + error);
          promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
        }
      });
    } catch (MppException e) {
      Log.e(TAG, "getWalletInfo() exception: " + e);
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void isDefaultPaymentApplication(final Promise promise) {
    try {
      // Resolves directly with the SDK's answer for the application context; no listener is
      // involved.
      promise.resolve(MeaPushProvisioning.SamsungPay.isDefaultPaymentApplication(getReactApplicationContext()));
    } catch (MppException e) {
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void setAsDefaultPaymentApplication(int requestCode, final Promise promise) {
    Activity currentActivity = getCurrentActivity();
    if (currentActivity != null) {
      // The promise is stored under requestCode before the SDK starts its flow, so the later
      // activity result for that code can find it. This method never settles the promise itself;
      // the listener does.
      mppActivityEventListener.addActivityResultPromise(requestCode, promise);

      MeaPushProvisioning.SamsungPay.setAsDefaultPaymentApplication(currentActivity, requestCode);
    } else {
      // Without an activity nothing is stored or started, and JavaScript receives the fixed code
      // NO_CURRENT_ACTIVITY.
      promise.reject("NO_CURRENT_ACTIVITY", "There is no current activity to start from.");
    }
  }

  @ReactMethod
  public void getTokens(ReadableMap cardData, String tokenRequestorId, String message, final Promise promise) {
    MppCardDataParameters cardDataParameters = MppReactSerialization.reactToMppCardDataParameters(cardData);

    // Settling the promise is delegated to the listener built by MppListeners from the same
    // promise; this method neither resolves nor rejects directly.
    MeaPushProvisioning.SamsungPay.getTokens(cardDataParameters, tokenRequestorId, message, getReactApplicationContext(),
      MppListeners.getMppGetTokensListener(promise));
  }

  @ReactMethod
  public void getTokenizationData(ReadableMap cardSdkInput, String tokenRequestorId, String message, final Promise promise) {
    MppCardDataParameters cardDataParameters = MppReactSerialization.reactToMppCardDataParameters(cardSdkInput);
    // Mirrors getTokens: the card input is converted and the promise is handed to the
    // tokenization-data listener from MppListeners.
    MeaPushProvisioning.SamsungPay.getTokenizationData(cardDataParameters, tokenRequestorId, message, getReactApplicationContext(),
      MppListeners.getMppGetOemTokenizationDataListener(promise));
  }

  @ReactMethod
  public void isWalletAvailable(final Promise promise) {
    try {
      // Resolves with the SDK's availability answer for the application context, rejecting only on
      // MppException.
      promise.resolve(MeaPushProvisioning.SamsungPay.isWalletAvailable(getReactApplicationContext()));
    } catch (MppException e) {
      promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
    }
  }

  @ReactMethod
  public void sendUserToSamsungPay() {
    // Takes no promise, so JavaScript receives no result or error from this call.
    MeaPushProvisioning.SamsungPay.sendUserToSamsungPay(getCurrentActivity());
  }

  /**
   * Creates a new listener around one promise for the token-lookup methods. Success resolves with
   * the serialized token info, and failure logs the error and rejects in the module's usual
   * format.
   */
  private SamsungPayTokenListener getTokenListener(final Promise promise) {
    return new SamsungPayTokenListener() {
      @Override
      public void onSuccess(SamsungPayTokenInfo tokenInfo) {
        promise.resolve(MppReactSerialization.samsungPayTokenInfoToReact(tokenInfo));
      }

      @Override
      public void onFailure(MppError error) {
        Log.e(TAG, "onFailure(): " + error);
        promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
      }
    };
  }
}
