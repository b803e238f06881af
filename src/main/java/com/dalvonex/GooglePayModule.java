/*
 * Bridges the SDK's Google Pay push-provisioning calls to JavaScript as the "GooglePay" React
 * Native module. Most methods convert JavaScript maps and strings through MppReactSerialization,
 * call MeaPushProvisioning.GooglePay, and settle the promise either at once or from an SDK
 * listener callback. setAsDefaultPaymentApplication is the exception: its promise is settled later
 * by the shared MppActivityEventListener. An MppError, whether thrown or passed to onFailure,
 * rejects with its name as code and its serialized form as user info. The module is also the SDK's
 * data-changed listener while JavaScript subscribers are counted, and it rebroadcasts each change
 * as a device event.
 */
package com.dalvonex;

import static com.dalvonex.MppListeners.getMppGetOemTokenizationDataListener;
import static com.dalvonex.MppListeners.getMppGetTokensListener;
import static com.dalvonex.MppListeners.getRegisteredTokensListener;
import static com.dalvonex.MppListeners.getTokenListener;
import static com.dalvonex.MppReactSerialization.getPaymentNetwork;
import static com.dalvonex.MppReactSerialization.mppErrorToReact;
import static com.dalvonex.MppReactSerialization.pushCardInfoToReact;
import static com.dalvonex.MppReactSerialization.reactToGoogleActivationResult;
import static com.dalvonex.MppReactSerialization.reactToGooglePayTokenInfo;
import static com.dalvonex.MppReactSerialization.reactToMppCardDataParameters;
import static com.dalvonex.MppReactSerialization.tokenInfoToReact;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.meawallet.mpp.GooglePayDataChangedListener;
import com.meawallet.mpp.GooglePayIsTokenizedListener;
import com.meawallet.mpp.GooglePayPendingIntentListener;
import com.meawallet.mpp.GooglePayTokenDeleteListener;
import com.meawallet.mpp.GooglePayTokenInfoListener;
import com.meawallet.mpp.GooglePayTokenSelectListener;
import com.meawallet.mpp.GooglePayTokenizeListener;
import com.meawallet.mpp.MeaPushProvisioning;
import com.meawallet.mpp.MppActivateListener;
import com.meawallet.mpp.MppActivationCodeListener;
import com.meawallet.mpp.MppCardDataParameters;
import com.meawallet.mpp.MppError;
import com.meawallet.mpp.MppException;
import com.meawallet.mpp.MppPaymentNetwork;
import com.meawallet.mpp.MppPushCardToGooglePayListener;

@ReactModule(name = GooglePayModule.NAME)
public class GooglePayModule extends ReactContextBaseJavaModule implements GooglePayDataChangedListener {
    private static final String TAG = "GooglePayModule";
    public static final String NAME = "GooglePay";

    /**
     * Counts JavaScript subscribers through addListener and removeListeners. The SDK data-changed
     * listener is registered when the count leaves zero and removed when it returns to zero. Both
     * updates run in synchronized methods, and volatile keeps the current value visible to other
     * threads.
     */
    private volatile int registeredListenerCount = 0;
    /**
     * The same instance is registered on the React context in the constructor.
     * setAsDefaultPaymentApplication stores promises in it so they can be settled when the
     * matching activity result arrives.
     */
    private final MppActivityEventListener mppActivityEventListener;

    /**
     * Registers the activity event listener once, at construction, so that activity results reach
     * it for the whole life of the module and no call has to register it again.
     */
    public GooglePayModule(ReactApplicationContext reactContext, MppActivityEventListener mppActivityEventListener) {
        super(reactContext);
        this.mppActivityEventListener = mppActivityEventListener;
        reactContext.addActivityEventListener(mppActivityEventListener);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    /**
     * The card map and the address are converted before the try block. A null userAddress map
     * therefore throws a NullPointerException here, and that exception does not become a promise
     * rejection. Each of the eight UserAddress fields is read from userAddress under its own key.
     */
    @ReactMethod
    public void pushCard(ReadableMap readableMapCardData, String paymentAppInstanceId, ReadableMap userAddress, Promise promise) {
        Log.d(TAG, "pushCard() " + paymentAppInstanceId);

        MppCardDataParameters mppCardDataParameters = reactToMppCardDataParameters(readableMapCardData);

        final UserAddress address = UserAddress.newBuilder()
                .setAddress1(userAddress.getString("address1"))
                .setAddress2(userAddress.getString("address2"))
                .setAdministrativeArea(userAddress.getString("administrativeArea"))
                .setCountryCode(userAddress.getString("countryCode"))
                .setLocality(userAddress.getString("locality"))
                .setName(userAddress.getString("name"))
                .setPhoneNumber(userAddress.getString("phoneNumber"))
                .setPostalCode(userAddress.getString("postalCode"))
                .build();

        try {
            // The current activity may be null and is passed on unchanged. The promise is settled
            // in exactly one place: onSuccess resolves with the map from pushCardInfoToReact,
            // while onFailure or a synchronous MppException rejects.
            MeaPushProvisioning.GooglePay.pushCard(mppCardDataParameters, paymentAppInstanceId, address, getCurrentActivity(), new MppPushCardToGooglePayListener() {
                @Override
                public void onSuccess(String tokenId, String cardLastFourDigits, MppPaymentNetwork cardNetwork) {
                    Log.d(TAG, "pushCard(): onSuccess() tokenId= " + tokenId + " cardLastFourDigits= " + cardLastFourDigits + " cardNetwork= " + cardNetwork);

                    promise.resolve(pushCardInfoToReact(tokenId, cardLastFourDigits, cardNetwork));
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    Log.e(TAG, "pushCard(): onFailure() " + error);
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "pushCard() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * The shared getTokenListener from MppListeners settles the promise, so this method and
     * checkWalletForToken resolve with results of the same form.
     */
    @ReactMethod
    public void checkWalletForCardToken(ReadableMap readableMapCardData, Promise promise) {
        Log.d(TAG, "checkWalletForCardToken()");
        MppCardDataParameters mppCardDataParameters = reactToMppCardDataParameters(readableMapCardData);
        try {
            MeaPushProvisioning.GooglePay.checkWalletForCardToken(mppCardDataParameters, getTokenListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "checkWalletForCardToken() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * The network string is converted inside the try. Any IllegalArgumentException raised in the
     * block is rejected with the exception itself, so JavaScript gets no MppError name or user
     * info for it, unlike for SDK errors.
     */
    @ReactMethod
    public void checkWalletForToken(String paymentNetwork, String paymentAppInstanceId, Promise promise) {
        Log.d(TAG, "checkWalletForToken() " + paymentNetwork + " " + paymentAppInstanceId);

        try {
            MeaPushProvisioning.GooglePay.checkWalletForToken(getPaymentNetwork(paymentNetwork), paymentAppInstanceId, getTokenListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "checkWalletForToken() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * Uses the registered-tokens listener rather than the token listener. Its promise is therefore
     * settled the same way as the one in getRegisteredTokens.
     */
    @ReactMethod
    public void checkWalletForCardSuffix(String cardSuffix, Promise promise) {
        Log.d(TAG, "checkWalletForCardSuffix() " + cardSuffix);

        try {
            MeaPushProvisioning.GooglePay.checkWalletForCardSuffix(cardSuffix, getRegisteredTokensListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "checkWalletForCardSuffix() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * The activity is read once and handed to the SDK, and it may be null. On success the promise
     * resolves with null, so any tokenization result must be fetched by a later call.
     */
    @ReactMethod
    public void tokenize(ReadableMap readableMapTokenInfo, String paymentAppInstanceId, Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            MeaPushProvisioning.GooglePay.tokenize(reactToGooglePayTokenInfo(readableMapTokenInfo), paymentAppInstanceId, activity, new GooglePayTokenizeListener() {
                @Override
                public void onSuccess() {
                    promise.resolve(null);
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "tokenize() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * The outcome arrives only through the listener. On success the promise resolves with the
     * activation code string, and onFailure rejects with the serialized MppError. The application
     * context is passed, so no current activity is needed.
     */
    @ReactMethod
    public void getActivationCodeInternal(ReadableMap readableMapCardData, String paymentAppInstanceId, String walletAccountId, Promise promise) {
        MppCardDataParameters mppCardDataParameters = reactToMppCardDataParameters(readableMapCardData);

        MeaPushProvisioning.GooglePay.getActivationCode(mppCardDataParameters, paymentAppInstanceId, walletAccountId, getReactApplicationContext(), new MppActivationCodeListener() {
            @Override
            public void onSuccess(String activationCode) {
                promise.resolve(activationCode);
            }

            @Override
            public void onFailure(@NonNull MppError mppError) {
                promise.reject(mppError.getName(), mppError.getMessage(), mppErrorToReact(mppError));
            }
        });
    }

    /**
     * Resolves right after the SDK call returns. Resolution only means that no MppException was
     * thrown, not that any later activation flow finished.
     */
    @ReactMethod
    public void activate(String pendingIntentId, Promise promise) {
        try {
            MeaPushProvisioning.GooglePay.activate(getCurrentActivity(), pendingIntentId);
            promise.resolve(null);
        } catch (MppException e) {
            Log.e(TAG, "activate() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * The token identifier is placed in EXTRA_TEXT of an otherwise empty Intent, which is what the
     * SDK's getTokenInfo receives. On success the TokenInfo is converted by tokenInfoToReact
     * before the promise resolves.
     */
    @ReactMethod
    public void getTokenInfo(String tokenIdentifier, Promise promise) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TEXT, tokenIdentifier);
        try {
            MeaPushProvisioning.GooglePay.getTokenInfo(intent, new GooglePayTokenInfoListener() {
                @Override
                public void onSuccess(@NonNull TokenInfo tokenInfo) {
                    promise.resolve(tokenInfoToReact(tokenInfo));
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "getTokenInfo() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * Activation runs in two phases. The network is converted first, and a conversion failure
     * rejects and returns early, so the SDK is never called. The activity is captured before the
     * asynchronous call, so the follow-up step uses the activity that was current when JavaScript
     * called, not when the callback fires.
     */
    @ReactMethod
    public void activateWithTokenUniqueReference(String pendingIntentId, String tspId, Promise promise) {
        Activity activity = getCurrentActivity();
        MppPaymentNetwork paymentNetwork;
        try {
            paymentNetwork = getPaymentNetwork(tspId);
        } catch (IllegalArgumentException e) {
            promise.reject(e);
            return;
        }
        MeaPushProvisioning.GooglePay.activate(pendingIntentId, paymentNetwork, new MppActivateListener() {
            @Override
            public void onSuccess() {
                promise.resolve(null);
                // The promise resolves as soon as the first activation step succeeds. The
                // follow-up activate(activity) runs later on the UI thread. If it fails, that
                // failure is only logged, because the promise has already settled. Without an
                // activity at call time there is none to run it on.
                if (activity != null) activity.runOnUiThread(() -> {
                    try {
                        MeaPushProvisioning.GooglePay.activate(activity);
                    } catch (MppException e) {
                        Log.e(TAG, "activate() exception: " + e);
                    }
                });
            }

            @Override
            public void onFailure(@NonNull MppError error) {
                promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
            }
        });
    }

    /**
     * Reads issuerTokenId as the pending intent id and paymentNetwork as the network string, then
     * delegates. Both activation entry points therefore share one path, including its early
     * rejection of an unknown network.
     */
    @ReactMethod
    public void activateWithTokenInfo(ReadableMap tokenInfoMap, Promise promise) {
        String pendingIntentId = tokenInfoMap.getString("issuerTokenId");
        String tspId = tokenInfoMap.getString("paymentNetwork");

        activateWithTokenUniqueReference(pendingIntentId, tspId, promise);
    }

    /**
     * An IllegalArgumentException or NullPointerException thrown inside the try is rejected with
     * the exception itself. The promise resolves only after the SDK call returns without throwing.
     */
    @ReactMethod
    public void declineActivation(String result, Promise promise) {
        Activity activity = getCurrentActivity();
        try {
            MeaPushProvisioning.GooglePay.declineActivation(activity, reactToGoogleActivationResult(result));
            promise.resolve(null);

        } catch (MppException e) {
            Log.e(TAG, "declineActivation() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            promise.reject(e);
        }
    }

    /**
     * The network is converted inside the try, so a conversion error is rejected as a plain
     * exception. On success the listener resolves with the Boolean the SDK reports.
     */
    @ReactMethod
    public void isTokenized(String paymentAppInstanceId, String panSuffix, String tspId, Promise promise) {
        try {
            MeaPushProvisioning.GooglePay.isTokenized(paymentAppInstanceId, panSuffix, getPaymentNetwork(tspId), new GooglePayIsTokenizedListener() {
                @Override
                public void onSuccess(Boolean isTokenized) {
                    promise.resolve(isTokenized);
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "isTokenized() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * The SDK supplies a PendingIntent rather than showing the token itself. Sending it starts its
     * target, and the promise resolves only after send() returns. A cancelled intent rejects with
     * code PENDING_INTENT_CANCELLED and no user info.
     */
    @ReactMethod
    public void viewToken(String uniqueReference, String tspId, Promise promise) {
        try {
            MeaPushProvisioning.GooglePay.viewToken(uniqueReference, getPaymentNetwork(tspId), new GooglePayPendingIntentListener() {
                @Override
                public void onSuccess(@NonNull PendingIntent viewTokenIntent) {
                    try {
                        viewTokenIntent.send();
                        promise.resolve(null);
                    } catch (PendingIntent.CanceledException e) {
                        promise.reject("PENDING_INTENT_CANCELLED", e.getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "viewToken() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * The registered-tokens listener from MppListeners settles the promise. Only a synchronous
     * MppException is rejected here.
     */
    @ReactMethod
    public void getRegisteredTokens(Promise promise) {
        try {
            MeaPushProvisioning.GooglePay.getRegisteredTokens(getRegisteredTokensListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "getRegisteredTokens() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * There is no try block, so the promise is settled only by the listener from
     * getMppGetTokensListener. The application context is used, so the call works without a
     * current activity.
     */
    @ReactMethod
    public void getTokens(ReadableMap readableMapCardData, String cardDigitalizationId, String walletAccountId, Promise promise) {
        MeaPushProvisioning.GooglePay.getTokens(reactToMppCardDataParameters(readableMapCardData), cardDigitalizationId, walletAccountId, getReactApplicationContext(), getMppGetTokensListener(promise));
    }

    /**
     * Same shape as getTokens, but the promise is settled by the OEM tokenization data listener.
     */
    @ReactMethod
    public void getTokenizationData(ReadableMap readableMapCardData, String cardDigitalizationId, String walletAccountId, Promise promise) {
        MeaPushProvisioning.GooglePay.getTokenizationData(reactToMppCardDataParameters(readableMapCardData), cardDigitalizationId, walletAccountId, getReactApplicationContext(), getMppGetOemTokenizationDataListener(promise));
    }

    /**
     * The activity may be null and is passed on unchanged. The promise resolves with null on
     * success. Conversion of the token info map happens inside the try, so its
     * IllegalArgumentException becomes a plain rejection.
     */
    @ReactMethod
    public void requestTokenDeleteDialog(ReadableMap readableMapTokenInfo, Promise promise) {
        Activity activity = getCurrentActivity();
        try {
            MeaPushProvisioning.GooglePay.requestTokenDeleteDialog(activity, reactToGooglePayTokenInfo(readableMapTokenInfo), new GooglePayTokenDeleteListener() {
                @Override
                public void onSuccess() {
                    promise.resolve(null);
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "requestTokenDeleteDialog() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    /**
     * Mirrors requestTokenDeleteDialog, but opens the select dialog; success resolves with null.
     */
    @ReactMethod
    public void requestTokenSelectDialog(ReadableMap readableMapTokenInfo, Promise promise) {
        Activity activity = getCurrentActivity();
        try {
            MeaPushProvisioning.GooglePay.requestTokenSelectDialog(activity, reactToGooglePayTokenInfo(readableMapTokenInfo), new GooglePayTokenSelectListener() {
                @Override
                public void onSuccess() {
                    promise.resolve(null);
                }

                @Override
                public void onFailure(@NonNull MppError error) {
                    promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "requestTokenSelectDialog() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException e) {
            promise.reject(e);
        }
    }

    // GooglePayDataChangedListener
    @Override
    public void onDataChanged() {
        sendEvent(getReactApplicationContext(), "GooglePayDataChanged", null);
    }

    /**
     * Settles the promise before returning, with the value the SDK returns for the application
     * context.
     */
    @ReactMethod
    public void isDefaultPaymentApplication(Promise promise) {
        try {
            promise.resolve(MeaPushProvisioning.GooglePay.isDefaultPaymentApplication(getReactApplicationContext()));
        } catch (MppException e) {
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * The promise is stored before the activity is launched, so a result that arrives quickly
     * still finds its promise. Reusing a request code while an earlier call is pending hands the
     * stored entry to the activity listener under the same key.
     */
    @ReactMethod
    public void setAsDefaultPaymentApplication(int requestCode, Promise promise) {
        // The promise is stored under requestCode before the SDK starts the activity. It is
        // settled by the activity listener when a result with that request code arrives, not in
        // this method. Without a current activity, nothing is launched or stored and it rejects.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            mppActivityEventListener.addActivityResultPromise(requestCode, promise);
            MeaPushProvisioning.GooglePay.setAsDefaultPaymentApplication(activity, requestCode);
        } else {
            promise.reject("NO_CURRENT_ACTIVITY", "There is no current activity to start from.");
        }
    }

    /**
     * Takes no promise, so JavaScript gets no result. Without a current activity the call does
     * nothing at all.
     */
    @ReactMethod
    public void sendUserToGooglePay() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            MeaPushProvisioning.GooglePay.sendUserToGooglePay(activity);
        }
    }

    /**
     * Settles the promise before returning, with the SDK's answer for the application context.
     */
    @ReactMethod
    public void isWalletAvailable(Promise promise) {
        try {
            promise.resolve(MeaPushProvisioning.GooglePay.isWalletAvailable(getReactApplicationContext()));
        } catch (MppException e) {
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    /**
     * Emits through RCTDeviceEventEmitter. params may be null, and onDataChanged always passes
     * null.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * React Native's event emitter calls this and removeListeners. eventName is only logged, so
     * subscriptions to any event name count toward the same total. The SDK listener is registered
     * only when the count goes from 0 to 1. If registration throws, the count still goes up, so no
     * retry happens until the count returns to zero. Example: two calls register once and leave
     * the count at 2.
     */
    @SuppressWarnings("unused")
    @ReactMethod
    public synchronized void addListener(String eventName) {
        Log.d(TAG, "addListener() " + eventName);
        if (registeredListenerCount == 0) {
            try {
                Log.d(TAG, "registerDataChangedListener()");
                MeaPushProvisioning.GooglePay.registerDataChangedListener(this);
            } catch (MppException e) {
                Log.e(TAG, "registerDataChangedListener() exception " + e);
            }
        }
        registeredListenerCount++;
    }

    /**
     * Subtracts count in one step, and the SDK listener is removed only when the result is exactly
     * zero. Example: with 3 subscribers, removeListeners(1) leaves 2 and keeps the listener, and a
     * later removeListeners(2) reaches 0 and removes it.
     */
    @SuppressWarnings("unused")
    @ReactMethod
    public synchronized void removeListeners(Integer count) {
        Log.d(TAG, "removeListeners() " + count);
        registeredListenerCount -= count;
        if (registeredListenerCount == 0) {
            try {
                Log.d(TAG, "removeDataChangedListener()");
                MeaPushProvisioning.GooglePay.removeDataChangedListener(this);
            } catch (MppException e) {
                Log.e(TAG, "removeDataChangedListener() exception: " + e);
            }
        }
    }
}
