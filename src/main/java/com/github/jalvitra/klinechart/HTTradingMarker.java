/*
 * Builds HTTradingMarker models from a list of maps, one per marker, with a bar index, a buy flag,
 * a label and two ARGB colours. Non-map entries are skipped, a null list gives an empty list, and
 * missing keys keep the defaults.
 */
package com.github.jalvitra.klinechart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HTTradingMarker {
    public int index = 0;
    public boolean isBuy = false;
    public String text = "";
    public int color = 0xFFFFFFFF; // white
    public int textColor = 0xFF000000; // black

    public static List<HTTradingMarker> packModelArray(List<?> array) {
        List<HTTradingMarker> models = new ArrayList<>();
        if (array == null) return models;

        for (Object obj : array) {
            if (!(obj instanceof Map)) continue;
            Map<?, ?> dict = (Map<?, ?>) obj;

            HTTradingMarker model = new HTTradingMarker();
            Number idx = (Number) dict.get("index");
            // intValue truncates, so an index sent as 3.7 becomes 3.
            if (idx != null) model.index = idx.intValue();

            Boolean isBuy = (Boolean) dict.get("isBuy");
            if (isBuy != null) model.isBuy = isBuy;

            Object t = dict.get("text");
            if (t != null) model.text = t.toString();

            Number color = (Number) dict.get("color");
            // Colours go through long and then int to keep the low 32 bits, so values above
            // Integer.MAX_VALUE still map to their ARGB int.
            if (color != null) model.color = (int) color.longValue();

            Number textColor = (Number) dict.get("textColor");
            if (textColor != null) model.textColor = (int) textColor.longValue();

            models.add(model);
        }
        return models;
    }
}
