/*
 * Supplies the chart view managers to React Native through the older ReactPackage interface rather
 * than a lazy module lookup. Every call builds its managers anew.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registers the chart views: "RNKLineView", "RNDepthChart" and "RNAnimatedLineChart". It has no
 * native modules.
 */
public class RNKLineViewPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // An immutable empty list; the charts expose only views.
        return Collections.emptyList();
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // A new instance of each manager on every call; Arrays.asList gives a fixed-size list.
        return Arrays.<ViewManager>asList(
                new RNKLineViewManager(),
                new RNDepthChartViewManager(),
                new RNAnimatedLineChartViewManager());
    }
}
