/*
 * Exposes the K-line container to React Native. It maps seven native event names to JS callback
 * props. It also turns the optionList JSON string into a configuration, parsing it on a background
 * thread. The result is applied on the view's thread, and only if no newer optionList has arrived
 * in the meantime.
 */
package com.github.jalvitra.klinechart;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.github.jalvitra.klinechart.container.HTKLineContainerView;

import java.util.Map;

import javax.annotation.Nonnull;

public class RNKLineViewManager extends RNKLineViewManagerBase {

    @Nonnull
    @Override
    public String getName() {
        return "RNKLineView";
    }

    @Nonnull
    @Override
    protected HTKLineContainerView createViewInstance(@Nonnull ThemedReactContext context) {
        return new HTKLineContainerView(context);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each top-prefixed key is the native event name, and registrationName is the JS prop that
        // receives it. The four put calls below add more events to the same map.
        Map map = MapBuilder.of(
                "topDrawItemDidTouch", MapBuilder.of("registrationName", "onDrawItemDidTouch"),
                "topDrawItemComplete", MapBuilder.of("registrationName", "onDrawItemComplete"),
                "topDrawPointComplete", MapBuilder.of("registrationName", "onDrawPointComplete")
        );
        map.put("topReachLeftEdge", MapBuilder.of("registrationName", "onReachLeftEdge"));
        map.put("topPriceScaleLockChanged", MapBuilder.of("registrationName", "onPriceScaleLockChanged"));
        map.put("topQuickTradePress", MapBuilder.of("registrationName", "onQuickTradePress"));
        map.put("topTradingLineClose", MapBuilder.of("registrationName", "onTradingLineClose"));
        return map;
    }

    @Override
    @ReactProp(name = "optionList")
    public void setOptionList(final HTKLineContainerView containerView, final String optionList) {
        // A null optionList leaves the current chart and configuration unchanged.
        if (optionList == null) {
            return;
        }

        // A "shouldClearChart":true marker within the first 60 characters clears the chart
        // synchronously on the calling thread, before the asynchronous parse below.
        boolean isClearSentinel = optionList.length() >= 24
                && optionList.substring(0, Math.min(60, optionList.length())).contains("\"shouldClearChart\":true");
        // The marker is 23 characters long, so the length check requires at least one more
        // character. For example, {"shouldClearChart":true} is 25 characters and the marker sits
        // in the first 60. A marker placed after character 60 is not seen, so no early clear
        // happens.
        if (isClearSentinel) {
            // The data is emptied and the viewport reset before notifyChanged, so the redraw shows
            // an empty chart and not stale bars.
            containerView.configManager.modelArray.clear();
            containerView.klineView.resetViewportState();
            containerView.klineView.notifyChanged();
        }

        // Only the most recent optionList is applied; older parses are dropped.
        final long seq = ++containerView.optionListSeq;
        // Parsing runs off the calling thread, so a large option string does not block it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map optionMap;
                try {
                    // Clearing UseBigDecimal makes fastjson return decimals as Double instead of
                    // BigDecimal.
                    int features = JSON.DEFAULT_PARSER_FEATURE & ~Feature.UseBigDecimal.getMask();
                    optionMap = (Map) JSON.parse(optionList, features);
                } catch (Throwable e) {
                    Log.e("RNKLineView", "Error parsing optionList", e);
                    return;
                }
                // The first check skips posting when another setOptionList has already raised the
                // sequence. The check after post repeats the test because a newer call can arrive
                // while the runnable waits. For example, if call 1 is still parsing when call 2
                // bumps seq to 2, call 1 is discarded.
                if (optionMap != null && seq == containerView.optionListSeq) {
                    containerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (seq == containerView.optionListSeq) {
                                // The config manager takes the new options before the container
                                // reloads from it.
                                containerView.configManager.reloadOptionList(optionMap);
                                containerView.reloadConfigManager();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
