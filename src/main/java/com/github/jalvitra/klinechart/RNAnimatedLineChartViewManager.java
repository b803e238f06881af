/*
 * Registers the animated line chart with React Native and forwards each JS prop to the matching
 * setter on AnimatedLineChartView. Each method only passes the value on, so parsing, colour
 * handling and drawing happen in the view. Props declared with a default receive that default when
 * JS leaves them unset or resets them. String props such as the colours, data JSON and icon URL
 * receive null in that case.
 */
package com.github.jalvitra.klinechart;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

public class RNAnimatedLineChartViewManager extends RNAnimatedLineChartViewManagerBase {

  @Nonnull
  @Override
  public String getName() {
    // JS looks up the native component by this exact name, so renaming it breaks the component on
    // the JS side.
    return "RNAnimatedLineChart";
  }

  @Nonnull
  @Override
  protected AnimatedLineChartView createViewInstance(@Nonnull ThemedReactContext reactContext) {
    // Each mounted JS component gets its own view, so the setters below act on that instance only.
    return new AnimatedLineChartView(reactContext);
  }

  @ReactProp(name = "lineColor")
  @Override
  public void setLineColor(AnimatedLineChartView view, String lineColor) {
    view.setLineColor(lineColor);
  }

  @ReactProp(name = "chartLineWidth", defaultFloat = 2f)
  @Override
  public void setChartLineWidth(AnimatedLineChartView view, float width) {
    view.setChartLineWidth(width);
  }

  /**
   * The double passes through unchanged; the view decides what unit 1.8 stands for.
   */
  @ReactProp(name = "animationDuration", defaultDouble = 1.8)
  @Override
  public void setAnimationDuration(AnimatedLineChartView view, double duration) {
    view.setAnimationDuration(duration);
  }

  @ReactProp(name = "visibleCount", defaultInt = 60)
  @Override
  public void setVisibleCount(AnimatedLineChartView view, int visibleCount) {
    view.setVisibleCount(visibleCount);
  }

  @ReactProp(name = "yPaddingRatio", defaultDouble = 0.05)
  @Override
  public void setYPaddingRatio(AnimatedLineChartView view, double ratio) {
    view.setYPaddingRatio(ratio);
  }

  @ReactProp(name = "selectionEnabled", defaultBoolean = true)
  @Override
  public void setSelectionEnabled(AnimatedLineChartView view, boolean enabled) {
    view.setSelectionEnabled(enabled);
  }

  /**
   * The whole data set arrives as one JSON string, and the view parses it.
   */
  @ReactProp(name = "data")
  @Override
  public void setData(AnimatedLineChartView view, String dataJson) {
    view.setData(dataJson);
  }

  @ReactProp(name = "rightPadding", defaultFloat = 56f)
  @Override
  public void setRightPadding(AnimatedLineChartView view, float padding) {
    view.setRightPadding(padding);
  }

  @ReactProp(name = "rightContentMargin", defaultFloat = 24f)
  @Override
  public void setRightContentMargin(AnimatedLineChartView view, float margin) {
    view.setRightContentMargin(margin);
  }

  @ReactProp(name = "itemIconUrl")
  @Override
  public void setItemIconUrl(AnimatedLineChartView view, String url) {
    view.setItemIconUrl(url);
  }

  /**
   * The colour string is handed to the view's hex setter as is, with no conversion here.
   */
  @ReactProp(name = "textColor")
  @Override
  public void setTextColor(AnimatedLineChartView view, String color) {
    view.setTextColorHex(color);
  }

  @ReactProp(name = "gridColor")
  @Override
  public void setGridColor(AnimatedLineChartView view, String color) {
    view.setGridColorHex(color);
  }

  @ReactProp(name = "showTooltip", defaultBoolean = true)
  @Override
  public void setShowTooltip(AnimatedLineChartView view, boolean showTooltip) {
    view.setShowTooltip(showTooltip);
  }

  /**
   * NaN is the value JS gets when no target price is set, so the view receives NaN whenever the
   * prop is absent or cleared.
   */
  @ReactProp(name = "targetPrice", defaultDouble = Double.NaN)
  @Override
  public void setTargetPrice(AnimatedLineChartView view, double price) {
    view.setTargetPrice(price);
  }

  @ReactProp(name = "targetLineColor")
  @Override
  public void setTargetLineColor(AnimatedLineChartView view, String color) {
    view.setTargetLineColor(color);
  }

  @ReactProp(name = "targetLabelBackgroundColor")
  @Override
  public void setTargetLabelBackgroundColor(AnimatedLineChartView view, String color) {
    view.setTargetLabelBackgroundColor(color);
  }

  @ReactProp(name = "targetLabelTextColor")
  @Override
  public void setTargetLabelTextColor(AnimatedLineChartView view, String color) {
    view.setTargetLabelTextColor(color);
  }

}
