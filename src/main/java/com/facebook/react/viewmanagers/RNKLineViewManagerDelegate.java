/*
 * Dispatches prop updates for the KLine view: optionList is cast to String and passed to the
 * manager, null included, while every other prop name goes to the base delegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class RNKLineViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & RNKLineViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public RNKLineViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      // No default is substituted, so clearing the prop reaches the setter as null.
      case "optionList":
        mViewManager.setOptionList(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
