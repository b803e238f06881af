/*
 * Gives the line chart manager a delegate that React Native uses to apply prop updates by name.
 * The delegate calls the interface's setters, which the concrete subclass implements.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.viewmanagers.RNAnimatedLineChartManagerDelegate;
import com.facebook.react.viewmanagers.RNAnimatedLineChartManagerInterface;

import javax.annotation.Nullable;

public abstract class RNAnimatedLineChartViewManagerBase extends SimpleViewManager<AnimatedLineChartView> implements
        RNAnimatedLineChartManagerInterface<AnimatedLineChartView> {
  private final RNAnimatedLineChartManagerDelegate<AnimatedLineChartView, RNAnimatedLineChartViewManagerBase> delegate;

  public RNAnimatedLineChartViewManagerBase() {
    // The delegate keeps this instance, so every prop it dispatches ends up in the subclass
    // setters.
    delegate = new RNAnimatedLineChartManagerDelegate<>(this);
  }

  @Nullable
  @Override
  protected ViewManagerDelegate<AnimatedLineChartView> getDelegate() {
    return delegate;
  }
}
