/*
 * Declares the single setter the KLine view manager needs; its optionList value may be null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface RNKLineViewManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  void setOptionList(T view, @Nullable String value);
}
