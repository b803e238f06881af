/*
 * Declares the setters the animated line chart's view manager must provide, one per prop, with
 * parameter types matching what the delegate's switch converts each value to.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface RNAnimatedLineChartManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setAnimationDuration(T view, double value);
  void setChartLineWidth(T view, float value);
  /**
   * Nullable because the delegate forwards a null data prop as null rather than a default; the
   * color setters are marked nullable too, though the delegate always substitutes a string for
   * null.
   */
  void setData(T view, @Nullable String value);
  void setGridColor(T view, @Nullable String value);
  void setItemIconUrl(T view, @Nullable String value);
  void setLineColor(T view, @Nullable String value);
  void setRightContentMargin(T view, float value);
  void setRightPadding(T view, float value);
  void setSelectionEnabled(T view, boolean value);
  void setShowTooltip(T view, boolean value);
  void setTargetLabelBackgroundColor(T view, @Nullable String value);
  void setTargetLabelTextColor(T view, @Nullable String value);
  void setTargetLineColor(T view, @Nullable String value);
  void setTargetPrice(T view, double value);
  void setTextColor(T view, @Nullable String value);
  void setVisibleCount(T view, int value);
  void setYPaddingRatio(T view, double value);
}
