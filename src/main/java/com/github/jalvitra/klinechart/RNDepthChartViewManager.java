/*
 * Registers the depth chart view with React Native and forwards each prop to DepthChartView. Data
 * arrives as a JSON string, and colours arrive as strings passed to the view's hex setters. Fill
 * alpha and line width have float defaults, which React Native applies when the prop is unset.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

public class RNDepthChartViewManager extends RNDepthChartViewManagerBase {

  @Nonnull
  @Override
  public String getName() {
    return "RNDepthChart";
  }

  @Nonnull
  @Override
  protected DepthChartView createViewInstance(@Nonnull ThemedReactContext reactContext) {
    // Each mounted JS depth chart gets its own view instance.
    return new DepthChartView(reactContext);
  }

  @ReactProp(name = "data")
  @Override
  public void setData(DepthChartView view, String dataJson) {
    view.setData(dataJson);
  }

  @ReactProp(name = "buyColor")
  @Override
  public void setBuyColor(DepthChartView view, String color) {
    view.setBuyColor(color);
  }

  @ReactProp(name = "sellColor")
  @Override
  public void setSellColor(DepthChartView view, String color) {
    view.setSellColor(color);
  }

  /**
   * 0.10f is sent again whenever JS omits or clears fillAlpha, so the fill returns to this value.
   */
  @ReactProp(name = "fillAlpha", defaultFloat = 0.10f)
  @Override
  public void setFillAlpha(DepthChartView view, float alpha) {
    view.setFillAlpha(alpha);
  }

  @ReactProp(name = "chartLineWidth", defaultFloat = 1.5f)
  @Override
  public void setChartLineWidth(DepthChartView view, float width) {
    view.setChartLineWidth(width);
  }

  /**
   * Named chartBackgroundColor because the base view manager already handles backgroundColor for
   * every view; this hex string goes to the view's own setter instead.
   */
  @ReactProp(name = "chartBackgroundColor")
  @Override
  public void setChartBackgroundColor(DepthChartView view, String colorHex) {
    view.setBackgroundColorHex(colorHex);
  }

  @ReactProp(name = "textColor")
  @Override
  public void setTextColor(DepthChartView view, String colorHex) {
    view.setTextColorHex(colorHex);
  }

  @ReactProp(name = "gridColor")
  @Override
  public void setGridColor(DepthChartView view, String colorHex) {
    view.setGridColorHex(colorHex);
  }

  @ReactProp(name = "markerBackgroundColor")
  @Override
  public void setMarkerBackgroundColor(DepthChartView view, String colorHex) {
    view.setMarkerBackgroundColorHex(colorHex);
  }

  @ReactProp(name = "markerLabelColor")
  @Override
  public void setMarkerLabelColor(DepthChartView view, String colorHex) {
    view.setMarkerLabelColorHex(colorHex);
  }

  @ReactProp(name = "markerValueColor")
  @Override
  public void setMarkerValueColor(DepthChartView view, String colorHex) {
    view.setMarkerValueColorHex(colorHex);
  }

}
