/*
 * Supplies the delegate through which React Native routes depth chart prop updates to the
 * interface setters implemented by the subclass.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.viewmanagers.RNDepthChartManagerDelegate;
import com.facebook.react.viewmanagers.RNDepthChartManagerInterface;

import javax.annotation.Nullable;

public abstract class RNDepthChartViewManagerBase extends SimpleViewManager<DepthChartView> implements
        RNDepthChartManagerInterface<DepthChartView> {
  private final RNDepthChartManagerDelegate<DepthChartView, RNDepthChartViewManagerBase> delegate;

  public RNDepthChartViewManagerBase() {
    // Built around this manager, so each dispatched prop calls back into the subclass setters.
    delegate = new RNDepthChartManagerDelegate<>(this);
  }

  @Nullable
  @Override
  protected ViewManagerDelegate<DepthChartView> getDelegate() {
    return delegate;
  }
}
