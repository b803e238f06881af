/*
 * Exposes the push-provisioning SDK's configuration calls to JavaScript as the React Native module
 * "Configuration". Each method forwards to MeaPushProvisioning.Configuration and settles its
 * promise before returning. Only loadConfig catches an error: an MppException becomes a rejection
 * whose code is the error's name and whose user info is the error serialized by mppErrorToReact.
 */
package com.dalvonex;

import static com.dalvonex.MppReactSerialization.mppErrorToReact;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.meawallet.mpp.MeaPushProvisioning;
import com.meawallet.mpp.MppException;

@ReactModule(name = ConfigurationModule.NAME)
public class ConfigurationModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ConfigurationModule";
    public static final String NAME = "Configuration";

    public ConfigurationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void versionCode(Promise promise) {
        promise.resolve(MeaPushProvisioning.Configuration.versionCode());
    }

    @ReactMethod
    public void versionName(Promise promise) {
        promise.resolve(MeaPushProvisioning.Configuration.versionName());
    }

    @ReactMethod
    public void buildType(Promise promise) {
        promise.resolve(MeaPushProvisioning.Configuration.buildType());
    }

    /**
     * Resolves with null once the SDK accepts configString. A failure is logged under TAG and
     * rejected with the MppError name as code, so JavaScript can branch on the error kind and not
     * on the message text.
     */
    @ReactMethod
    public void loadConfig(final String configString, Promise promise) {
        try {
            MeaPushProvisioning.Configuration.loadConfig(configString);
            promise.resolve(null);
        } catch (MppException e) {
            Log.e(TAG, "loadConfig() exception: " + e);
            promise.reject(e.getMppError().getName(), e.getMessage(), mppErrorToReact(e.getMppError()));
        }
    }

    @ReactMethod
    public void hash(Promise promise) {
        promise.resolve(MeaPushProvisioning.Configuration.hash());
    }
}
