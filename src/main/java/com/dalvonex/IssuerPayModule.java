/*
 * Exposes the SDK's issuer-pay operations to JavaScript under the module name "IssuerPay": pushing
 * a card to a named app, checking whether pushing is available, listing the apps that can receive
 * a push and reading the tokens registered with an app. Each method calls the SDK synchronously,
 * converts the result into bridge arrays or maps, and resolves the passed promise. When the SDK
 * throws MppException, the promise is rejected with the error's name as code, its message, and the
 * error converted by MppReactSerialization as extra data.
 */
package com.dalvonex;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meawallet.mpp.IssuerPayTokenInfo;
import com.meawallet.mpp.MeaPushProvisioning;
import com.meawallet.mpp.MppCardDataParameters;
import com.meawallet.mpp.MppException;

import java.util.List;

@ReactModule(name = IssuerPayModule.NAME)
public class IssuerPayModule extends ReactContextBaseJavaModule {
    /**
     * The simple class name, used as the log tag for the exception logs below.
     */
    private static final String TAG = IssuerPayModule.class.getSimpleName();
    public static final String NAME = "IssuerPay";

    public IssuerPayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void pushCard(String packageName, ReadableMap parameters, Promise promise) {
        // The conversion runs outside the try block, so only an MppException from the push calls
        // below becomes a rejection.
        MppCardDataParameters params = MppReactSerialization.reactToMppCardDataParameters(parameters);

        // Read at call time and handed to the SDK as the activity for the push.
        Activity activity = getCurrentActivity();

        try {
            // The card data type picks the SDK overload: SECRET sends the card id and secret, and
            // any other type sends the encrypted card data with its key fingerprint, encrypted key
            // and initial vector.
            if (params.getType() == MppCardDataParameters.CardDataType.SECRET) {
                MeaPushProvisioning.IssuerPay.pushCard(activity, packageName, params.getCardId(), params.getCardSecret());
            } else {
                MeaPushProvisioning.IssuerPay.pushCard(activity, packageName, params.getEncryptedCardData(), params.getPublicKeyFingerprint(), params.getEncryptedKey(), params.getInitialVector());
            }
            // Resolves with null once the push call returns without throwing, so JavaScript gets
            // no result value.
            promise.resolve(null);
        } catch (MppException e) {
            Log.e(TAG, "pushCard() exception: " + e);
            // Using the MppError name as the rejection code lets JavaScript branch on the error
            // kind.
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void isPushAvailable(Promise promise) {
        try {
            // The SDK's answer is resolved as is.
            promise.resolve(MeaPushProvisioning.IssuerPay.isPushAvailable());
        } catch (MppException e) {
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    /*
     * Return packageName
     * */
    @ReactMethod
    public void getPushApps(Promise promise) {
        try {
            List<ResolveInfo> pushApps = MeaPushProvisioning.IssuerPay.getPushApps();
            WritableArray apps = Arguments.createArray();
            // Each ResolveInfo contributes only its activity's package name, in the SDK's list
            // order. An empty list resolves an empty array.
            for (ResolveInfo appResolutionInfo: pushApps) {
                apps.pushString(appResolutionInfo.activityInfo.packageName);
            }
            promise.resolve(apps);
        } catch (MppException e) {
            Log.e(TAG, "getPushApps() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void getPushAppsCount(Promise promise) {
        try {
            promise.resolve(MeaPushProvisioning.IssuerPay.getPushAppsCount());
        } catch (MppException e) {
            Log.e(TAG, "getPushAppsCount() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void getRegisteredTokens(String packageName, Promise promise) {
        try {
            // Only tokens that the SDK reports for the given package are returned.
            List<IssuerPayTokenInfo> registeredTokens = MeaPushProvisioning.IssuerPay.getRegisteredTokens(packageName);
            WritableArray tokens = Arguments.createArray();
            for (IssuerPayTokenInfo issuerPayTokenInfo: registeredTokens) {
                WritableMap token = Arguments.createMap();
                token.putString("cardId", issuerPayTokenInfo.getCardId());
                // The state is sent as the enum constant's exact name string, not as an ordinal.
                token.putString( "tokenState", issuerPayTokenInfo.getTokenState().name());
                token.putString("tokenPanSuffix", issuerPayTokenInfo.getTokenPanSuffix());
                token.putString("accountPanSuffix", issuerPayTokenInfo.getAccountPanSuffix());
                token.putString("tokenExpiry", issuerPayTokenInfo.getTokenExpiry());
                // Each token becomes one map with five string keys.
                tokens.pushMap(token);
            }
            promise.resolve(tokens);
        } catch (MppException e) {
            Log.e(TAG, "getRegisteredTokens() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), MppReactSerialization.mppErrorToReact(e.getMppError()));
        }
    }
}
