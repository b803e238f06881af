/*
 * Registers the "Mpp" bridge module, which lets JavaScript drive the push-provisioning SDK:
 * initialization from a config file, eligibility lookups, tokenization receipts, check and push,
 * consumer and card maintenance, assets, sending the user to a token requestor, and reading a
 * token reference from text. The constructor reports the bridge platform and version to the SDK
 * before JavaScript can call anything else. Most methods convert bridge maps and arrays through
 * MppReactSerialization and give the SDK a listener, built by MppListeners or written inline, that
 * later resolves or rejects the promise. If the SDK throws MppException during the call itself,
 * the promise is rejected at once. Payment network strings become MppPaymentNetwork through
 * valueOf.
 */
package com.dalvonex;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meawallet.mpp.MeaPushProvisioning;
import com.meawallet.mpp.MppAsset;
import com.meawallet.mpp.MppCardDataParameters;
import com.meawallet.mpp.MppConsumerDetails;
import com.meawallet.mpp.MppConsumerDetailsListener;
import com.meawallet.mpp.MppConsumerRequestStatus;
import com.meawallet.mpp.MppConsumerStatusListener;
import com.meawallet.mpp.MppError;
import com.meawallet.mpp.MppException;
import com.meawallet.mpp.MppGetAssetListener;
import com.meawallet.mpp.MppPaymentNetwork;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ReactModule(name = MppModule.NAME)
public class MppModule extends ReactContextBaseJavaModule {
    /**
     * The simple class name, used as the log tag.
     */
    private static final String TAG = MppModule.class.getSimpleName();
    public static final String NAME = "Mpp";

    /**
     * Fixed platform label sent to the SDK in the constructor.
     */
    final static String sdkPlatform = "react-native-android";
    /**
     * Comes from a build-time BuildConfig field. It is logged and sent to the SDK alongside the
     * platform.
     */
    final static String sdkVersion = BuildConfig.REACT_NATIVE_MPP_VERSION;

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    public MppModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Log.d(TAG, "React Native MPP version: " + sdkVersion);
        // Runs on every construction, so the SDK holds these two properties before initialize can
        // be called from JavaScript. The map holds exactly the keys sdkPlatform and sdkVersion.
        MeaPushProvisioning.Configuration.setSdkProperties(new HashMap<String, String>() {{
            put("sdkPlatform", sdkPlatform);
            put("sdkVersion", sdkVersion);
        }});
    }

    @ReactMethod
    public void initializeWithConfig(String configFileName, Promise promise) {
        try {
            // The application context is used, so initialization does not depend on a foreground
            // activity. The config file name is passed through unchanged.
            MeaPushProvisioning.initialize(getReactApplicationContext(), configFileName);
            promise.resolve(null);
        } catch (MppException e) {
            // Unlike the other methods, this one rejects with a fixed code string and the
            // exception itself, not with the MppError name and user info.
            promise.reject("MPP initialization failed.", e);
        }
    }

    @ReactMethod
    public void isInitialized (Promise promise) {
        // No try block is needed, because this only reads the SDK's current flag and resolves it.
        promise.resolve(MeaPushProvisioning.isInitialized());
    }

    @ReactMethod
    public void getEligibleTokenRequestorsForAccountRanges(ReadableArray accountRangeIds, final Promise promise) {
        // There is no try block here, so success and failure reach JavaScript only through the
        // listener built around the promise. The account range ids are converted to a list of
        // strings first.
        MeaPushProvisioning.getEligibleTokenRequestorsForAccountRanges(MppReactSerialization.reactToStringList(accountRangeIds), MppListeners.tokenRequestorsListener(promise));
    }

    @ReactMethod
    public void getEligibleTokenRequestorsForCards(ReadableArray cards, final Promise promise) {
        // Follows the same listener-only flow as the account range lookup, with the bridge array
        // converted to card objects.
        MeaPushProvisioning.getEligibleTokenRequestorsForCards(MppReactSerialization.reactToCards(cards), MppListeners.tokenRequestorsListener(promise));
    }

    @ReactMethod
    public void getTokenizationReceipt(String packageName, ReadableMap parameters, Promise promise) {
        MppCardDataParameters params = MppReactSerialization.reactToMppCardDataParameters(parameters);
        // Uses the application context and settles the promise through the tokenization receipt
        // listener.
        MeaPushProvisioning.getTokenizationReceipt(packageName, params, getReactApplicationContext(), MppListeners.tokenizationReceiptListener(promise));
    }

    @ReactMethod
    public void check(String packageName, ReadableMap parameters, Promise promise) {
        MppCardDataParameters params = MppReactSerialization.reactToMppCardDataParameters(parameters);
        try {
            // Token results arrive later through the listener. An MppException thrown during this
            // call rejects right away in the catch below.
            MeaPushProvisioning.check(packageName, params, MppListeners.getMppGetTokensListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "check() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void push(String packageName, ReadableMap parameters, ReadableMap consumer, ReadableMap billingAddress, final Promise promise) {
        MppCardDataParameters params = MppReactSerialization.reactToMppCardDataParameters(parameters);
        try {
            // The consumer and billing address maps are converted inline as arguments, so both
            // conversions happen before the SDK call starts.
            MeaPushProvisioning.push(packageName, params, MppReactSerialization.reactToConsumerInformation(consumer), MppReactSerialization.reactToBillingAddress(billingAddress), MppListeners.getPushResponseListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "push() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void getConsumerDetails(String packageName, String paymentNetwork, String networkToken, final Promise promise) {
        try {
            // valueOf needs the exact, case-sensitive constant name. An unknown name throws
            // IllegalArgumentException and null throws NullPointerException; both reject below.
            MeaPushProvisioning.getConsumerDetails(packageName, MppPaymentNetwork.valueOf(paymentNetwork), networkToken, new MppConsumerDetailsListener() {
                @Override
                public void onSuccess(MppConsumerDetails consumerDetails) {
                    Log.d(TAG, "getConsumerDetails onSuccess(): tokenRequestors");
                    promise.resolve(MppReactSerialization.consumerDetailsToReact(consumerDetails));
                }

                @Override
                public void onFailure(MppError error) {
                    Log.d(TAG, "MppGetTokenRequestorsListener onFailure" + error);
                    promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));

                }
            });
        } catch (MppException e) {
            Log.e(TAG, "getConsumerDetails() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            // These reject with the throwable alone, so no MppError name or user info is attached.
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getConsumerRequestStatus(String packageName, String requestId, final Promise promise) {
        try {
            // The request id is passed through unchanged. This call has no valueOf step, so it
            // catches only MppException.
            MeaPushProvisioning.getConsumerRequestStatus(packageName, requestId, new MppConsumerStatusListener() {
                @Override
                public void onSuccess(MppConsumerRequestStatus consumerRequestStatus) {
                    promise.resolve(MppReactSerialization.consumerRequestStatusToReact(consumerRequestStatus));
                }

                @Override
                public void onFailure(MppError error) {
                    Log.d(TAG, "MppGetTokenRequestorsListener onFailure" + error);
                    promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
                }
            });
        } catch (MppException e) {
            Log.e(TAG, "getConsumerDetails() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void updateConsumerDetails(String packageName, String paymentNetwork, ReadableMap consumer, final Promise promise) {
        try {
            // The push response listener is reused here, and the payment network string follows
            // the same valueOf rule.
            MeaPushProvisioning.updateConsumerDetails(packageName, MppPaymentNetwork.valueOf(paymentNetwork), MppReactSerialization.reactToConsumerInformation(consumer), MppListeners.getPushResponseListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "updateConsumerDetails() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void deleteConsumer(String packageName, String paymentNetwork, String networkToken, final Promise promise) {
        try {
            // Follows the same valueOf rule and the same push response listener as
            // updateConsumerDetails.
            MeaPushProvisioning.deleteConsumer(packageName, MppPaymentNetwork.valueOf(paymentNetwork), networkToken, MppListeners.getPushResponseListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "deleteConsumer() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void updateCardDetails(String packageName,
                                  String paymentNetwork,
                                  String existingNetworkToken,
                                  ReadableMap parameters,
                                  String assuranceData,
                                  String cardholderName,
                                  String address2,
                                  ReadableMap billingAddress,
                                  String billingAddressId,
                                  final Promise promise
    ) {
        try {
            // The payment network string follows the same valueOf rule as getConsumerDetails. Both
            // maps are converted inline, so a conversion's NullPointerException rejects the same way.
            MeaPushProvisioning.updateCardDetails(packageName, MppPaymentNetwork.valueOf(paymentNetwork),
                    existingNetworkToken, MppReactSerialization.reactToMppCardDataParameters(parameters), assuranceData, cardholderName,
                    address2, MppReactSerialization.reactToBillingAddress(billingAddress), billingAddressId, MppListeners.getPushResponseListener(promise));
        } catch (MppException e) {
            // Here MppException gets the structured rejection, and the valueOf or conversion
            // failures fall through to the plain rejection below.
            Log.e(TAG, "updateCardDetails() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void deleteCard(String packageName, String paymentNetwork, String existingNetworkToken, ReadableMap parameters, String accountPanSuffix, final Promise promise) {
        try {
            // The card data map is converted inline, so its failures take the same catch paths as
            // the payment network lookup.
            MeaPushProvisioning.deleteCard(packageName, MppPaymentNetwork.valueOf(paymentNetwork), existingNetworkToken, MppReactSerialization.reactToMppCardDataParameters(parameters), accountPanSuffix, MppListeners.getPushResponseListener(promise));
        } catch (MppException e) {
            Log.e(TAG, "deleteCard() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        } catch (IllegalArgumentException | NullPointerException e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void getAsset(String packageName, final Promise promise) {
        // There is no try block, so the asset list or the error reaches JavaScript only through
        // the inline listener.
        MeaPushProvisioning.getAsset(packageName, new MppGetAssetListener() {
            @Override
            public void onSuccess(List<MppAsset> assets) {
                Log.d(TAG, "MppGetAssetListener onSuccess()");
                // The whole asset list is converted in one call before resolving.
                promise.resolve(MppReactSerialization.assetsToReact(assets));
            }

            @Override
            public void onFailure(MppError error) {
                Log.d(TAG, "MppGetAssetListener onFailure" + error);
                promise.reject(error.getName(), error.getMessage(), MppReactSerialization.mppErrorToReact(error));
            }
        });
    }


    @ReactMethod
    public void sendUserToTokenRequestor(String packageName,
                                         String uniqueTokenReference,
                                         String uniqueCheckoutReference,
                                         String countryCode,
                                         String currencyCode,
                                         Boolean pendingConsumerVerification,
                                         Boolean setDefaultReturnUri,
                                         Promise promise
    ) {
        try {
            // The current activity is read at call time. Both Boolean flags are passed to the SDK
            // as objects, without unboxing.
            MeaPushProvisioning.sendUserToTokenRequestor(getCurrentActivity(), packageName, uniqueTokenReference, uniqueCheckoutReference, countryCode, currencyCode, pendingConsumerVerification, setDefaultReturnUri);
            // Resolves with null as soon as the SDK call returns, not when the user comes back
            // from the token requestor.
            promise.resolve(null);
        } catch (MppException e) {
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void getTokenUniqueReference(String intentString, Promise promise) {
        // The text is wrapped as EXTRA_TEXT of an empty Intent, because the SDK reads the
        // reference from an Intent.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TEXT, intentString);
        // The SDK result is resolved directly. No try block is present, since this call declares
        // no MppException.
        promise.resolve(MeaPushProvisioning.getTokenUniqueReference(intent));
    }

    @Override
    public Map<String, Object> getConstants() {
        // JavaScript reads these as the module's constants VERSION and VERSION_CODE, which hold
        // the SDK's own version name and code, not the bridge version.
        final Map<String, Object> constants = new HashMap<>();
        constants.put("VERSION", MeaPushProvisioning.Configuration.versionName());
        constants.put("VERSION_CODE", MeaPushProvisioning.Configuration.versionCode());
        return constants;
    }
}
