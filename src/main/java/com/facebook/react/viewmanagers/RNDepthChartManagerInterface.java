/*
 * Lists the setters the depth chart's view manager must implement so that
 * RNDepthChartManagerDelegate can dispatch each prop to it by name.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface RNDepthChartManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setBuyColor(T view, @Nullable String value);
  void setChartBackgroundColor(T view, @Nullable String value);
  void setChartLineWidth(T view, float value);
  /**
   * Only setData can actually receive null from the delegate; every other String setter gets a
   * default color string instead.
   */
  void setData(T view, @Nullable String value);
  void setFillAlpha(T view, float value);
  void setGridColor(T view, @Nullable String value);
  void setMarkerBackgroundColor(T view, @Nullable String value);
  void setMarkerLabelColor(T view, @Nullable String value);
  void setMarkerValueColor(T view, @Nullable String value);
  void setSellColor(T view, @Nullable String value);
  void setTextColor(T view, @Nullable String value);
}
