package com.github.jalvitra.klinechart.container;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One candle of the K-line chart, built from the option list's modelArray. Indicator values that
 * the map does not carry stay NaN and are not drawn.
 */
public class HTKLineModel {
    public String dateString = "";
    public float open;
    public float high;
    public float low;
    public float close;
    public float vol;
    public float ma5 = Float.NaN;
    public float ma10 = Float.NaN;
    public float ma20 = Float.NaN;
    public float mb = Float.NaN;
    public float macd = Float.NaN;
    public float dif = Float.NaN;
    public float dea = Float.NaN;
    public float k = Float.NaN;
    public float d = Float.NaN;
    public float j = Float.NaN;
    public float rsi1 = Float.NaN;
    public float rsi2 = Float.NaN;
    public float rsi3 = Float.NaN;

    /**
     * Same rules as the trading-line parser: null gives an empty list, non-map entries are
     * skipped, and number keys must hold a Number or be absent. Entries run oldest first.
     */
    public static List<HTKLineModel> packModelArray(List<?> array) {
        List<HTKLineModel> models = new ArrayList<>();
        if (array == null) return models;

        for (Object obj : array) {
            if (!(obj instanceof Map)) continue;
            Map<?, ?> dict = (Map<?, ?>) obj;

            HTKLineModel model = new HTKLineModel();
            Object date = dict.get("dateString");
            if (date != null) model.dateString = date.toString();
            model.open = number(dict, "open", 0f);
            model.high = number(dict, "high", 0f);
            model.low = number(dict, "low", 0f);
            model.close = number(dict, "close", 0f);
            model.vol = number(dict, "vol", 0f);
            model.ma5 = number(dict, "ma5", Float.NaN);
            model.ma10 = number(dict, "ma10", Float.NaN);
            model.ma20 = number(dict, "ma20", Float.NaN);
            model.mb = number(dict, "mb", Float.NaN);
            model.macd = number(dict, "macd", Float.NaN);
            model.dif = number(dict, "dif", Float.NaN);
            model.dea = number(dict, "dea", Float.NaN);
            model.k = number(dict, "k", Float.NaN);
            model.d = number(dict, "d", Float.NaN);
            model.j = number(dict, "j", Float.NaN);
            model.rsi1 = number(dict, "rsi1", Float.NaN);
            model.rsi2 = number(dict, "rsi2", Float.NaN);
            model.rsi3 = number(dict, "rsi3", Float.NaN);
            models.add(model);
        }
        return models;
    }

    private static float number(Map<?, ?> dict, String key, float fallback) {
        Number value = (Number) dict.get(key);
        return value != null ? value.floatValue() : fallback;
    }
}
