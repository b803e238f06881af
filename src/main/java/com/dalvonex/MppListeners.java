/*
 * Adapts the SDK's callback interfaces to React Native promises. Each static factory captures one
 * Promise in an anonymous listener and keeps no other state, so a caller builds a new listener for
 * each SDK call. On success, results that need a shape for JS go through MppReactSerialization,
 * and plain strings are resolved as they are. Every onFailure goes through reject, so rejections
 * look the same whichever SDK call failed.
 */
package com.dalvonex;

import static com.dalvonex.MppReactSerialization.mppErrorToReact;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.meawallet.mpp.GooglePayRegisteredTokensListener;
import com.meawallet.mpp.GooglePayTokenInfoListener;
import com.meawallet.mpp.MppError;
import com.meawallet.mpp.MppGetOemTokenizationDataListener;
import com.meawallet.mpp.MppGetTokenRequestorsListener;
import com.meawallet.mpp.MppGetTokenizationReceiptListener;
import com.meawallet.mpp.MppGetTokensListener;
import com.meawallet.mpp.MppPushResponseListener;
import com.meawallet.mpp.MppTokenRequestor;

import java.util.List;

/**
 * SDK listeners shared by the modules. Each settles the promise it was built from: the SDK result
 * is resolved as serialized by MppReactSerialization, and an MppError is rejected the way the
 * modules do, with its name as the code, its message, and the serialized error as user info.
 */
final class MppListeners {
    /**
     * Log tag, the simple class name; only reject uses it.
     */
    private static final String TAG = MppListeners.class.getSimpleName();

    /**
     * Holds only static factories, so it is never instantiated.
     */
    private MppListeners() {
    }

    /**
     * Logs at error level before rejecting, so the failure shows in logcat even when nothing in JS
     * handles the rejection.
     */
    private static void reject(Promise promise, MppError error) {
        Log.e(TAG, "onFailure(): " + error);
        promise.reject(error.getName(), error.getMessage(), mppErrorToReact(error));
    }

    static MppGetTokenRequestorsListener tokenRequestorsListener(final Promise promise) {
        return new MppGetTokenRequestorsListener() {
            @Override
            public void onSuccess(List<MppTokenRequestor> tokenRequestors) {
                // Each requestor becomes a map with tokenRequestorId, name and packageName, in the
                // list's order.
                promise.resolve(MppReactSerialization.tokenRequestorsToReact(tokenRequestors));
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static MppGetTokenizationReceiptListener tokenizationReceiptListener(final Promise promise) {
        return new MppGetTokenizationReceiptListener() {
            @Override
            public void onSuccess(String receipt) {
                // The receipt string goes to JS unchanged.
                promise.resolve(receipt);
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static MppGetTokensListener getMppGetTokensListener(final Promise promise) {
        return new MppGetTokensListener() {
            @Override
            public void onSuccess(List<String> tokens) {
                // Arguments.fromList turns the list into a JS array of strings in the same order.
                promise.resolve(Arguments.fromList(tokens));
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static MppGetOemTokenizationDataListener getMppGetOemTokenizationDataListener(final Promise promise) {
        return new MppGetOemTokenizationDataListener() {
            @Override
            public void onSuccess(String tokenizationData) {
                // Resolved as the raw string, with no parsing on this side.
                promise.resolve(tokenizationData);
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static MppPushResponseListener getPushResponseListener(final Promise promise) {
        return new MppPushResponseListener() {
            @Override
            public void onSuccess(String requestId) {
                // The request id is resolved as is.
                promise.resolve(requestId);
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static GooglePayTokenInfoListener getTokenListener(final Promise promise) {
        return new GooglePayTokenInfoListener() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                // The map carries issuerTokenId, paymentNetwork and fpanLastFour, and
                // paymentNetwork is null unless the provider is Mastercard or Visa.
                promise.resolve(MppReactSerialization.tokenInfoToReact(tokenInfo));
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }

    static GooglePayRegisteredTokensListener getRegisteredTokensListener(final Promise promise) {
        return new GooglePayRegisteredTokensListener() {
            @Override
            public void onSuccess(List<TokenInfo> tokens) {
                // Each TokenInfo goes through the same single-token conversion, and the list's
                // order is kept.
                promise.resolve(MppReactSerialization.tokenInfosToReact(tokens));
            }

            @Override
            public void onFailure(MppError error) {
                reject(promise, error);
            }
        };
    }
}
