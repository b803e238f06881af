/*
 * Holds the mutable state that the K-line view reads when drawing: data lists, indicator and
 * drawing choices, colours and sizes in pixels. The constructor resolves defaults once from the
 * theme and resources. reloadOptionList then applies a map from JS on top of the current values.
 * Lists are replaced whole rather than merged, and scalar keys pass through the number, color and
 * size helpers. Fields are public and written in place, so readers see each change as soon as it
 * is made.
 */
package com.github.jalvitra.klinechart.container;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.github.jalvitra.klinechart.HTTradingLine;
import com.github.jalvitra.klinechart.HTTradingMarker;
import com.github.jalvitra.klinechart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the K-line view draws: the candles, the trading lines and markers, and the colours and
 * sizes named by the KLineChartView attributes. Defaults come from those attributes, falling back
 * to the chart colours and dimens; reloadOptionList overrides them from the option list.
 */
public class HTKLineConfigManager {
    /**
     * Replaced whole when an option map carries modelArray; emptied by shouldClearChart.
     */
    public List<HTKLineModel> modelArray = new ArrayList<>();
    public List<HTTradingLine> tradingLineList = new ArrayList<>();
    public List<HTTradingMarker> tradingMarkerList = new ArrayList<>();
    /**
     * Reset on every reload: it stays true only for a map that itself says true, so it is not
     * sticky.
     */
    public boolean shouldClearChart = false;
    /** "macd", "kdj" or "rsi" picks the lower pane; anything else leaves it out. */
    public String subIndicator = "macd";
    /** Points a drawing needs: 1 draws a horizontal line, 2 a trend line, 0 turns drawing off. */
    public int drawType = 0;

    /**
     * Packed ARGB ints, from the theme or from reloadOptionList.
     */
    public int backgroundColor, upColor, dnColor, gridLineColor, textColor;
    public int selectedLineColor, selectorBackgroundColor;
    public int ma5Color, ma10Color, ma20Color, mbColor;
    public int macdColor, difColor, deaColor, kColor, dColor, jColor, rsi1Color, rsi2Color, rsi3Color;
    public boolean candleSolid;
    /**
     * All in pixels: getDimension already returns pixels, and size() converts dp sent by JS.
     */
    public float candleWidth, candleLineWidth, pointWidth, gridLineWidth, lineWidth;
    public float selectedLineWidth, macdWidth, textSize, selectorTextSize;

    /**
     * Display density, fixed at construction; at 3.0, a size of 2 dp sent by JS is stored as 6 px.
     */
    private final float density;

    public HTKLineConfigManager(Context context) {
        Resources res = context.getResources();
        density = res.getDisplayMetrics().density;
        // With a null attribute set, only the context's theme can supply these values; each one
        // missing there falls back to the resource given as the default.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.KLineChartView);
        backgroundColor = a.getColor(R.styleable.KLineChartView_kc_background_color, res.getColor(R.color.chart_background));
        upColor = a.getColor(R.styleable.KLineChartView_kc_up_color, res.getColor(R.color.chart_green));
        dnColor = a.getColor(R.styleable.KLineChartView_kc_dn_color, res.getColor(R.color.chart_red));
        gridLineColor = a.getColor(R.styleable.KLineChartView_kc_grid_line_color, res.getColor(R.color.chart_grid_line));
        textColor = a.getColor(R.styleable.KLineChartView_kc_text_color, res.getColor(R.color.chart_text));
        selectedLineColor = a.getColor(R.styleable.KLineChartView_kc_selected_line_color, res.getColor(R.color.chart_white));
        selectorBackgroundColor = a.getColor(R.styleable.KLineChartView_kc_selector_background_color, res.getColor(R.color.chart_selector));
        ma5Color = a.getColor(R.styleable.KLineChartView_kc_ma5_color, res.getColor(R.color.chart_ma5));
        ma10Color = a.getColor(R.styleable.KLineChartView_kc_ma10_color, res.getColor(R.color.chart_ma10));
        ma20Color = a.getColor(R.styleable.KLineChartView_kc_ma20_color, res.getColor(R.color.chart_ma30));
        mbColor = a.getColor(R.styleable.KLineChartView_kc_mb_color, res.getColor(R.color.chart_line));
        macdColor = a.getColor(R.styleable.KLineChartView_kc_macd_color, res.getColor(R.color.chart_line));
        difColor = a.getColor(R.styleable.KLineChartView_kc_dif_color, res.getColor(R.color.chart_ma5));
        deaColor = a.getColor(R.styleable.KLineChartView_kc_dea_color, res.getColor(R.color.chart_ma10));
        kColor = a.getColor(R.styleable.KLineChartView_kc_k_color, res.getColor(R.color.chart_ma5));
        dColor = a.getColor(R.styleable.KLineChartView_kc_d_color, res.getColor(R.color.chart_ma10));
        jColor = a.getColor(R.styleable.KLineChartView_kc_j_color, res.getColor(R.color.chart_ma30));
        rsi1Color = a.getColor(R.styleable.KLineChartView_kc_rsi1_color, res.getColor(R.color.chart_ma5));
        rsi2Color = a.getColor(R.styleable.KLineChartView_kc_rsi2_color, res.getColor(R.color.chart_ma10));
        rsi3Color = a.getColor(R.styleable.KLineChartView_kc_ris3_color, res.getColor(R.color.chart_ma30));
        // Candles are filled unless the theme says otherwise.
        candleSolid = a.getBoolean(R.styleable.KLineChartView_kc_candle_solid, true);
        // Pixel values from the theme or resources, the same unit size() produces.
        candleWidth = a.getDimension(R.styleable.KLineChartView_kc_candle_width, res.getDimension(R.dimen.chart_candle_width));
        candleLineWidth = a.getDimension(R.styleable.KLineChartView_kc_candle_line_width, res.getDimension(R.dimen.chart_candle_line_width));
        pointWidth = a.getDimension(R.styleable.KLineChartView_kc_point_width, res.getDimension(R.dimen.chart_point_width));
        gridLineWidth = a.getDimension(R.styleable.KLineChartView_kc_grid_line_width, res.getDimension(R.dimen.chart_grid_line_width));
        lineWidth = a.getDimension(R.styleable.KLineChartView_kc_line_width, res.getDimension(R.dimen.chart_line_width));
        selectedLineWidth = a.getDimension(R.styleable.KLineChartView_kc_selected_line_width, res.getDimension(R.dimen.chart_0_5dp));
        macdWidth = a.getDimension(R.styleable.KLineChartView_kc_macd_width, res.getDimension(R.dimen.chart_candle_width));
        textSize = a.getDimension(R.styleable.KLineChartView_kc_text_size, res.getDimension(R.dimen.chart_text_size));
        selectorTextSize = a.getDimension(R.styleable.KLineChartView_kc_selector_text_size, res.getDimension(R.dimen.chart_selector_text_size));
        // The TypedArray is returned to the system here, and nothing reads it afterwards.
        a.recycle();
    }

    /**
     * Absent keys keep their current values, so an option list may carry only what changed.
     * Colours are packed ARGB numbers and sizes are dp numbers; as in the trading-line parser,
     * number and boolean keys must hold that type or be absent. "shouldClearChart":true empties
     * the candles, lines and markers before the lists in the same map are read.
     */
    public void reloadOptionList(Map optionList) {
        // A value that is not a Boolean throws ClassCastException.
        Boolean clear = (Boolean) optionList.get("shouldClearChart");
        // Missing or false gives false.
        shouldClearChart = clear != null && clear;
        // Clearing runs before the list keys are read, so a map with shouldClearChart and a new
        // modelArray ends with just the new candles, while any list absent from it stays empty.
        if (shouldClearChart) {
            modelArray.clear();
            tradingLineList.clear();
            tradingMarkerList.clear();
        }
        // A missing or non-list value keeps the current list, which may be the one just emptied.
        if (optionList.get("modelArray") instanceof List) {
            // The parsed list replaces the old one; nothing is appended.
            modelArray = HTKLineModel.packModelArray((List<?>) optionList.get("modelArray"));
        }
        if (optionList.get("tradingLineList") instanceof List) {
            tradingLineList = HTTradingLine.packModelArray((List<?>) optionList.get("tradingLineList"));
        }
        if (optionList.get("tradingMarkerList") instanceof List) {
            tradingMarkerList = HTTradingMarker.packModelArray((List<?>) optionList.get("tradingMarkerList"));
        }
        Object sub = optionList.get("subIndicator");
        // Any non-null value is stringified, so only the exact strings named on the field pick a
        // pane.
        if (sub != null) subIndicator = sub.toString();
        // Read as a float and cast: 2.0 gives 2, and 1.9 truncates to 1.
        drawType = (int) number(optionList, "drawType", drawType);
        // Same cast rule as shouldClearChart; null leaves the style as it is.
        Boolean solid = (Boolean) optionList.get("candleSolid");
        if (solid != null) candleSolid = solid;

        // Each colour falls back to its current value when the key is absent.
        backgroundColor = color(optionList, "backgroundColor", backgroundColor);
        upColor = color(optionList, "upColor", upColor);
        dnColor = color(optionList, "dnColor", dnColor);
        gridLineColor = color(optionList, "gridLineColor", gridLineColor);
        textColor = color(optionList, "textColor", textColor);
        selectedLineColor = color(optionList, "selectedLineColor", selectedLineColor);
        selectorBackgroundColor = color(optionList, "selectorBackgroundColor", selectorBackgroundColor);
        ma5Color = color(optionList, "ma5Color", ma5Color);
        ma10Color = color(optionList, "ma10Color", ma10Color);
        ma20Color = color(optionList, "ma20Color", ma20Color);
        mbColor = color(optionList, "mbColor", mbColor);
        macdColor = color(optionList, "macdColor", macdColor);
        difColor = color(optionList, "difColor", difColor);
        deaColor = color(optionList, "deaColor", deaColor);
        kColor = color(optionList, "kColor", kColor);
        dColor = color(optionList, "dColor", dColor);
        jColor = color(optionList, "jColor", jColor);
        rsi1Color = color(optionList, "rsi1Color", rsi1Color);
        rsi2Color = color(optionList, "rsi2Color", rsi2Color);
        rsi3Color = color(optionList, "rsi3Color", rsi3Color);

        // Sizes arrive in dp and are stored in pixels through density.
        candleWidth = size(optionList, "candleWidth", candleWidth);
        candleLineWidth = size(optionList, "candleLineWidth", candleLineWidth);
        pointWidth = size(optionList, "pointWidth", pointWidth);
        gridLineWidth = size(optionList, "gridLineWidth", gridLineWidth);
        lineWidth = size(optionList, "lineWidth", lineWidth);
        selectedLineWidth = size(optionList, "selectedLineWidth", selectedLineWidth);
        macdWidth = size(optionList, "macdWidth", macdWidth);
        textSize = size(optionList, "textSize", textSize);
        selectorTextSize = size(optionList, "selectorTextSize", selectorTextSize);
    }

    private static float number(Map optionList, String key, float current) {
        // A value that is not a Number throws ClassCastException; null keeps the current value.
        Number value = (Number) optionList.get(key);
        return value != null ? value.floatValue() : current;
    }

    /**
     * Read through long, which keeps the low 32 bits of a Double too, so ARGB 0xFF00FF00 sent as
     * 4278255360 becomes -16711936.
     */
    private static int color(Map optionList, String key, int current) {
        Number value = (Number) optionList.get(key);
        // A fractional value is truncated by longValue before the cast.
        return value != null ? (int) value.longValue() : current;
    }

    /**
     * Not static, because it needs density: 1.5 dp at density 2.0 is stored as 3.0 px.
     */
    private float size(Map optionList, String key, float current) {
        Number value = (Number) optionList.get(key);
        return value != null ? value.floatValue() * density : current;
    }
}
