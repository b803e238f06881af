package com.dalvonex;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared by the GooglePay and SamsungPay modules. A promise parked with addActivityResultPromise
 * is settled when the activity result with its request code arrives: it resolves with true when
 * the result is RESULT_OK, else with false. Results with other request codes are left alone.
 */
public class MppActivityEventListener implements ActivityEventListener {
    private final Map<Integer, Promise> activityResultPromises = new ConcurrentHashMap<>();

    public void addActivityResultPromise(int requestCode, Promise promise) {
        activityResultPromises.put(requestCode, promise);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Promise promise = activityResultPromises.remove(requestCode);
        if (promise != null) {
            promise.resolve(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
