/*
 * Routes each React prop update for the animated line chart view to the matching typed setter on
 * the view manager, converting the raw value and substituting a fixed default when the prop is
 * null. Numeric props arrive as Double and are narrowed to the setter's float, double or int type,
 * while colors, data and the icon URL are passed as strings. Any name the switch does not know
 * goes to the base delegate, which handles the common view props.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

/**
 * U must be both a BaseViewManager and the chart interface, so the mViewManager held by the base
 * class can be called with the chart setters as well as the common ones.
 */
public class RNAnimatedLineChartManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & RNAnimatedLineChartManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RNAnimatedLineChartManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "animationDuration":
        // A null value resets the prop to a default; here 1.8f widens to the double parameter. The
        // other cases pass their own defaults too, except data and itemIconUrl, which pass null
        // through.
        mViewManager.setAnimationDuration(view, value == null ? 1.8f : ((Double) value).doubleValue());
        break;
      case "chartLineWidth":
        mViewManager.setChartLineWidth(view, value == null ? 2f : ((Double) value).floatValue());
        break;
      case "data":
        mViewManager.setData(view, value == null ? null : (String) value);
        break;
      case "gridColor":
        mViewManager.setGridColor(view, value == null ? "#E0E0E0" : (String) value);
        break;
      case "itemIconUrl":
        mViewManager.setItemIconUrl(view, value == null ? null : (String) value);
        break;
      case "lineColor":
        mViewManager.setLineColor(view, value == null ? "#00C853" : (String) value);
        break;
      case "rightContentMargin":
        mViewManager.setRightContentMargin(view, value == null ? 24f : ((Double) value).floatValue());
        break;
      case "rightPadding":
        mViewManager.setRightPadding(view, value == null ? 56f : ((Double) value).floatValue());
        break;
      case "selectionEnabled":
        mViewManager.setSelectionEnabled(view, value == null ? true : (boolean) value);
        break;
      case "showTooltip":
        mViewManager.setShowTooltip(view, value == null ? true : (boolean) value);
        break;
      case "targetLabelBackgroundColor":
        mViewManager.setTargetLabelBackgroundColor(view, value == null ? "#3A3A3D" : (String) value);
        break;
      case "targetLabelTextColor":
        mViewManager.setTargetLabelTextColor(view, value == null ? "#F7F7FA" : (String) value);
        break;
      case "targetLineColor":
        mViewManager.setTargetLineColor(view, value == null ? "#FFFFFF" : (String) value);
        break;
      case "targetPrice":
        mViewManager.setTargetPrice(view, value == null ? 0.0 : ((Double) value).doubleValue());
        break;
      case "textColor":
        mViewManager.setTextColor(view, value == null ? "#666666" : (String) value);
        break;
      case "visibleCount":
        // intValue truncates toward zero, so a value of 60.9 from JavaScript becomes 60.
        mViewManager.setVisibleCount(view, value == null ? 60 : ((Double) value).intValue());
        break;
      case "yPaddingRatio":
        mViewManager.setYPaddingRatio(view, value == null ? 0.05f : ((Double) value).doubleValue());
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
