package com.github.jalvitra.klinechart.container;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * The "RNKLineView" view: holds the config manager that an option list fills and the K-line view
 * that draws it, and sends the K-line view's gestures to JS as the manager's top* events.
 */
public class HTKLineContainerView extends FrameLayout {
    public HTKLineConfigManager configManager;
    public HTKLineView klineView;
    /** Raised by each optionList; a parse is applied only while it still holds its own number. */
    public volatile long optionListSeq = 0;

    public HTKLineContainerView(Context context) {
        super(context);
        configManager = new HTKLineConfigManager(context);
        klineView = new HTKLineView(context, this);
        addView(klineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows what reloadOptionList put in the config manager. A cleared chart also starts again from
     * the newest candle.
     */
    public void reloadConfigManager() {
        if (configManager.shouldClearChart) {
            klineView.resetViewportState();
        }
        klineView.notifyChanged();
    }

    void sendEvent(String eventName, WritableMap event) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, event);
    }
}
