/*
 * Turns a list of maps, one per line, into HTTradingLine models whose public fields hold the
 * line's id, price value, ARGB colours, dash flag, right-hand text and the text segments drawn
 * with it. Entries that are not maps are skipped, and any key missing from a map leaves that field
 * at the default set here. Nested segment maps are read the same way into Segment objects.
 */
package com.github.jalvitra.klinechart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HTTradingLine {
    public static class Segment {
        public String text = "";
        public int textColor = 0xFFFFFFFF; // white
        /**
         * True only when the segment's map carried a backgroundColor, so an explicit black can be
         * told apart from the black default below.
         */
        public boolean hasBackgroundColor = false;
        public int backgroundColor = 0xFF000000; // black
    }

    public String id = "";
    public float value = 0f;
    public int color = 0xFFFFFFFF; // white
    public int backgroundColor = 0xFF000000; // black
    public boolean dashed = false;
    public String rightText = "";
    public List<Segment> segmentList = new ArrayList<>();

    /**
     * Returns an empty list for null input, never null. A present value, color or backgroundColor
     * that is not a Number, or a dashed that is not a Boolean, throws ClassCastException and the
     * whole call fails.
     */
    public static List<HTTradingLine> packModelArray(List<?> array) {
        List<HTTradingLine> models = new ArrayList<>();
        if (array == null) return models;

        for (Object obj : array) {
            if (!(obj instanceof Map)) continue;
            Map<?, ?> dict = (Map<?, ?>) obj;

            HTTradingLine model = new HTTradingLine();
            Object idObj = dict.get("id");
            // Only a String id is taken; a numeric id leaves the field "".
            if (idObj instanceof String) {
                model.id = (String) idObj;
            }

            Number val = (Number) dict.get("value");
            if (val != null) {
                model.value = val.floatValue();
            }

            Number colorVal = (Number) dict.get("color");
            if (colorVal != null) {
                // Read through long, which keeps the low 32 bits of a Double too, so ARGB
                // 0xFF00FF00 sent as 4278255360 becomes the int -16711936.
                model.color = (int) colorVal.longValue();
            }

            Number bg = (Number) dict.get("backgroundColor");
            if (bg != null) {
                model.backgroundColor = (int) bg.longValue();
            }

            Boolean dashed = (Boolean) dict.get("dashed");
            if (dashed != null) {
                model.dashed = dashed;
            }

            // Any type is accepted through toString, so a number 12.5 becomes the text "12.5".
            Object rt = dict.get("rightText");
            if (rt != null) {
                model.rightText = rt.toString();
            }

            Object segs = dict.get("segmentList");
            // Ignored unless it is a List; a segment that is not a map is skipped without adding
            // an entry.
            if (segs instanceof List) {
                for (Object segObj : (List<?>) segs) {
                    if (!(segObj instanceof Map)) continue;
                    Map<?, ?> segDict = (Map<?, ?>) segObj;
                    Segment s = new Segment();
                    Object t = segDict.get("text");
                    if (t != null) s.text = t.toString();
                    Number textColor = (Number) segDict.get("textColor");
                    if (textColor != null) s.textColor = (int) textColor.longValue();
                    Number segBg = (Number) segDict.get("backgroundColor");
                    if (segBg != null) {
                        s.hasBackgroundColor = true;
                        s.backgroundColor = (int) segBg.longValue();
                    }
                    model.segmentList.add(s);
                }
            }

            models.add(model);
        }
        return models;
    }
}
