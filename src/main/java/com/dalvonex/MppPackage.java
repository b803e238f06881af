/*
 * Registers five native modules for the push-provisioning SDK and no views. It creates all five
 * modules eagerly in one list. It also owns the activity listener that GooglePay and SamsungPay
 * both park promises on.
 */
package com.dalvonex;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the push-provisioning modules. GooglePay and SamsungPay share one activity listener,
 * so a result reaches the promise parked by either of them.
 */
public class MppPackage implements ReactPackage {
    /**
     * Created with the package, not in createNativeModules, so every module set built by this
     * package instance uses the same listener and its map of pending promises.
     */
    private final MppActivityEventListener mppActivityEventListener = new MppActivityEventListener();

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ConfigurationModule(reactContext));
        modules.add(new IssuerPayModule(reactContext));
        modules.add(new MppModule(reactContext));
        // Both modules get this one instance, so their request codes must differ: an equal code
        // would make the later put replace the earlier parked promise.
        modules.add(new GooglePayModule(reactContext, mppActivityEventListener));
        modules.add(new SamsungPayModule(reactContext, mppActivityEventListener));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // No native views are contributed.
        return Collections.emptyList();
    }
}
