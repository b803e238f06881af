/*
 * Provides the RNKLineView delegate that React Native uses to route prop updates, such as
 * optionList, to the setters implemented in the subclass.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ViewManagerDelegate;
import com.facebook.react.viewmanagers.RNKLineViewManagerDelegate;
import com.facebook.react.viewmanagers.RNKLineViewManagerInterface;
import com.github.jalvitra.klinechart.container.HTKLineContainerView;

import javax.annotation.Nullable;

public abstract class RNKLineViewManagerBase extends SimpleViewManager<HTKLineContainerView> implements
        RNKLineViewManagerInterface<HTKLineContainerView> {
  private final RNKLineViewManagerDelegate<HTKLineContainerView, RNKLineViewManagerBase> delegate;

  public RNKLineViewManagerBase() {
    // The delegate holds this manager, so prop updates reach the subclass's overridden setters.
    delegate = new RNKLineViewManagerDelegate<>(this);
  }

  @Nullable
  @Override
  protected ViewManagerDelegate<HTKLineContainerView> getDelegate() {
    return delegate;
  }
}
