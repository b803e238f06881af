/*
 * Forwards each prop update for the depth chart view to the matching setter on its view manager,
 * swapping in a fixed default whenever the prop arrives as null. Numeric props come in as Double
 * and are narrowed to float, string props are cast directly, and any other name falls back to the
 * base delegate for common view props.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class RNDepthChartManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & RNDepthChartManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RNDepthChartManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "buyColor":
        mViewManager.setBuyColor(view, value == null ? "#08C787" : (String) value);
        break;
      case "chartBackgroundColor":
        mViewManager.setChartBackgroundColor(view, value == null ? "#00000000" : (String) value);
        break;
      case "chartLineWidth":
        // floatValue narrows the Double, so a width like 1.5 stays exact but values beyond float
        // precision are rounded.
        mViewManager.setChartLineWidth(view, value == null ? 1.5f : ((Double) value).floatValue());
        break;
      case "data":
        // data is the only prop here with no default, so a null value is passed on as null.
        mViewManager.setData(view, value == null ? null : (String) value);
        break;
      case "fillAlpha":
        mViewManager.setFillAlpha(view, value == null ? 0.1f : ((Double) value).floatValue());
        break;
      case "gridColor":
        mViewManager.setGridColor(view, value == null ? "#2A2A2B" : (String) value);
        break;
      case "markerBackgroundColor":
        mViewManager.setMarkerBackgroundColor(view, value == null ? "#1F1F1F" : (String) value);
        break;
      case "markerLabelColor":
        mViewManager.setMarkerLabelColor(view, value == null ? "#F0F2FA99" : (String) value);
        break;
      case "markerValueColor":
        mViewManager.setMarkerValueColor(view, value == null ? "#F7F7FA" : (String) value);
        break;
      case "sellColor":
        mViewManager.setSellColor(view, value == null ? "#F2465D" : (String) value);
        break;
      case "textColor":
        mViewManager.setTextColor(view, value == null ? "#F0F2FA" : (String) value);
        break;
      default:
        // Unmatched names, including standard layout and style props, are handled by
        // BaseViewManagerDelegate.
        super.setProperty(view, propName, value);
    }
  }
}
