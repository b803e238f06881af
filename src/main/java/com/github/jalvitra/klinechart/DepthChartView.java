/*
 * Draws an order-book depth chart with the buy curve on the left half and the sell curve on the
 * right half. Both curves share one vertical scale taken from the largest cumulative value, with
 * an amount scale on the right and low, mid and high price labels below. setData parses a JSON
 * string into the two DepthPoint lists and the label strings, and onDraw reads those lists and the
 * stored color strings on every frame. A horizontal drag or a long press sets a Selection through
 * selectAt, and onDraw then draws a marker box for it and for the opposite-side point with the
 * nearest range value. Lifting the finger, a cancel, detaching or resetData clears the selection.
 */
package com.github.jalvitra.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepthChartView extends View {

    /**
     * Sizes in dp, multiplied by density when used; the bottom strip leaves room for the price
     * labels drawn 17dp below the plot.
     */
    private static final float CHART_TOP_PAD_DP = 0f;
    private static final float RIGHT_SCALE_PAD_DP = 4f;
    private static final float BOTTOM_LABEL_DP = 28f;

    /**
     * Colors are kept as strings and turned into ints by parseColor, which accepts rgb()/rgba(),
     * eight-digit hex and anything Color.parseColor takes, and gives gray on failure.
     */
    private String buyColorHex = "#08C787";
    private String sellColorHex = "#F2465D";
    /**
     * Fraction from 0 to 1 that withAlpha turns into the fill's alpha byte.
     */
    private float fillAlpha = 0.10f;
    private float chartLineWidthDp = 1.5f;
    private String backgroundColorHex = "#00000000";
    private String textColorHex = "#F0F2FA";
    /**
     * Replaces the text color's own alpha: 0.8 gives round(204.0) = 204.
     */
    private float textAlpha = 0.8f;
    private String gridColorHex = "#2A2A2B";
    private String markerBackgroundColorHex = "#1F1F1F";
    private String markerLabelColorHex = "#F0F2FA99";
    private String markerValueColorHex = "#F7F7FA";

    /**
     * Points stay in input order, and xForIndex spaces them evenly by index, not by price.
     */
    private final List<DepthPoint> buyPoints = new ArrayList<>();
    private final List<DepthPoint> sellPoints = new ArrayList<>();
    private String lowPrice = "";
    private String highPrice = "";
    private String midPriceLabel = "";
    /**
     * Used by rangeValue when a point has no numeric range; it stays 0 when the meta block has no
     * midPrice.
     */
    private double midPriceValue = 0;
    /**
     * Null while nothing is selected; the opposite-side marker is worked out in onDraw and never
     * stored.
     */
    private Selection selection = null;

    /**
     * Configured in init and applyColors; drawMarker changes markerValuePaint's color and sets it
     * back within the same call.
     */
    private final Paint buyLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sellLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buyFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sellFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Shared by both drawSide calls and reset at the start of each, so one frame allocates no new
     * paths.
     */
    private final Path path = new Path();
    private final Path fillPath = new Path();
    private final RectF markerRect = new RectF();

    /**
     * downX/downY come from ACTION_DOWN, and lastTouchX stays NaN unless a drag is selecting. At
     * most one of horizontalDrag and verticalDrag is set once a gesture's mode is decided.
     */
    private float density = 1f;
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastTouchX = Float.NaN;
    private boolean horizontalDrag;
    private boolean verticalDrag;
    /**
     * Posted on ACTION_DOWN with the long-press timeout and removed once the finger passes the
     * touch slop. If it runs, it switches to horizontal-drag mode at the down position.
     */
    private final Runnable longPressRunnable = () -> {
        if (buyPoints.isEmpty() && sellPoints.isEmpty()) {
            return;
        }
        horizontalDrag = true;
        disallowParentIntercept(true);
        lastTouchX = downX;
        selectAt(downX);
    };

    public DepthChartView(Context context) {
        super(context);
        init();
    }

    public DepthChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads density and the scaled touch slop first, because every dp size and the drag threshold
     * depend on them, then applies the colors.
     */
    private void init() {
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        buyLinePaint.setStyle(Paint.Style.STROKE);
        sellLinePaint.setStyle(Paint.Style.STROKE);
        buyFillPaint.setStyle(Paint.Style.FILL);
        sellFillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        centerLinePaint.setStyle(Paint.Style.STROKE);
        centerLinePaint.setStrokeWidth(density);
        textPaint.setTextSize(10f * density);
        markerBgPaint.setStyle(Paint.Style.FILL);
        markerLabelPaint.setTextSize(9f * density);
        markerValuePaint.setTextSize(9f * density);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(density);
        // Dashes of 4dp with 3dp gaps for the marker's vertical line.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4f * density, 3f * density}, 0f));

        dotFillPaint.setStyle(Paint.Style.FILL);
        dotStrokePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint.setStrokeWidth(1.5f * density);
        clearPaint.setStyle(Paint.Style.FILL);

        applyColors();
        // Clears the will-not-draw flag so onDraw is called for this view.
        setWillNotDraw(false);
    }

    /**
     * Null or empty input is ignored, and the previous color stays in effect.
     */
    public void setBuyColor(String hex) {
        if (hex == null || hex.length() <= 0) return;
        buyColorHex = hex;
        applyColors();
        invalidate();
    }

    public void setSellColor(String hex) {
        if (hex == null || hex.length() <= 0) return;
        sellColorHex = hex;
        applyColors();
        invalidate();
    }

    /**
     * Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
     */
    public void setFillAlpha(float alpha) {
        fillAlpha = Math.max(0f, Math.min(1f, alpha));
        applyColors();
        invalidate();
    }

    /**
     * At least 0.5dp; for example, 2dp at density 3 strokes 6px wide.
     */
    public void setChartLineWidth(float widthDp) {
        chartLineWidthDp = Math.max(0.5f, widthDp);
        buyLinePaint.setStrokeWidth(chartLineWidthDp * density);
        sellLinePaint.setStrokeWidth(chartLineWidthDp * density);
        invalidate();
    }

    /**
     * onDraw and drawMarker parse this string directly, so no paint needs updating here.
     */
    public void setBackgroundColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        backgroundColorHex = hex;
        invalidate();
    }

    public void setTextColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        textColorHex = hex;
        textPaint.setColor(withAlpha(parseColor(hex), textAlpha));
        invalidate();
    }

    /**
     * The same color goes to the baseline, the center divider and the marker's dashed line.
     */
    public void setGridColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        gridColorHex = hex;
        gridPaint.setColor(parseColor(hex));
        centerLinePaint.setColor(parseColor(gridColorHex));
        dashPaint.setColor(parseColor(gridColorHex));
        invalidate();
    }

    public void setMarkerBackgroundColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        markerBackgroundColorHex = hex;
        markerBgPaint.setColor(parseColor(hex));
        invalidate();
    }

    public void setMarkerLabelColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        markerLabelColorHex = hex;
        markerLabelPaint.setColor(parseColor(hex));
        invalidate();
    }

    public void setMarkerValueColorHex(String hex) {
        if (hex == null || hex.length() <= 0) return;
        markerValueColorHex = hex;
        markerValuePaint.setColor(parseColor(hex));
        invalidate();
    }

    /**
     * Replaces all points and labels; see parseData for the accepted JSON shape.
     */
    public void setData(String json) {
        parseData(json);
        invalidate();
    }

    /**
     * Also drops lastTouchX, so an ongoing drag does not reselect on the next setData.
     */
    public void resetData() {
        buyPoints.clear();
        sellPoints.clear();
        lowPrice = "";
        highPrice = "";
        midPriceLabel = "";
        midPriceValue = 0;
        lastTouchX = Float.NaN;
        clearSelection();
        invalidate();
    }

    /**
     * Rebuilds every paint color from the stored strings; fills take the side color with fillAlpha
     * in place of its own alpha.
     */
    private void applyColors() {
        int buy = parseColor(buyColorHex);
        int sell = parseColor(sellColorHex);
        buyLinePaint.setColor(buy);
        sellLinePaint.setColor(sell);
        buyLinePaint.setStrokeWidth(chartLineWidthDp * density);
        sellLinePaint.setStrokeWidth(chartLineWidthDp * density);
        buyFillPaint.setColor(withAlpha(buy, fillAlpha));
        sellFillPaint.setColor(withAlpha(sell, fillAlpha));
        textPaint.setColor(withAlpha(parseColor(textColorHex), textAlpha));
        gridPaint.setColor(parseColor(gridColorHex));
        centerLinePaint.setColor(parseColor(gridColorHex));
        dashPaint.setColor(parseColor(gridColorHex));
        markerBgPaint.setColor(parseColor(markerBackgroundColorHex));
        markerLabelPaint.setColor(parseColor(markerLabelColorHex));
        markerValuePaint.setColor(parseColor(markerValueColorHex));
    }

    /**
     * Expects an object with an optional "meta" holding lowPrice, highPrice and midPrice, plus
     * "buy" and "sell" arrays of point objects. State is cleared first, so absent keys leave empty
     * labels and lists.
     */
    private void parseData(String json) {
        buyPoints.clear();
        sellPoints.clear();
        lowPrice = "";
        highPrice = "";
        midPriceLabel = "";
        midPriceValue = 0;
        if (json == null || json.length() == 0) {
            clearSelection();
            return;
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject meta = root.optJSONObject("meta");
            if (meta != null) {
                lowPrice = meta.optString("lowPrice", "");
                highPrice = meta.optString("highPrice", "");
                String midPrice = meta.optString("midPrice", "");
                // The mid label is shown as given, while its number is parsed with commas, percent
                // and plus signs removed.
                if (midPrice.length() > 0) {
                    midPriceLabel = midPrice;
                    midPriceValue = parseDouble(midPrice);
                }
            }
            JSONArray buy = root.optJSONArray("buy");
            JSONArray sell = root.optJSONArray("sell");
            if (buy != null) {
                for (int i = 0; i < buy.length(); i++) {
                    // Entries that are not objects, or that lack a price, give null and are
                    // skipped.
                    DepthPoint point = parsePoint(buy.optJSONObject(i));
                    if (point != null) buyPoints.add(point);
                }
            }
            if (sell != null) {
                for (int i = 0; i < sell.length(); i++) {
                    DepthPoint point = parsePoint(sell.optJSONObject(i));
                    if (point != null) sellPoints.add(point);
                }
            }
            // Without explicit labels, low falls back to the first buy point's price and high to
            // the last sell point's price.
            if (lowPrice.length() == 0 && !buyPoints.isEmpty()) {
                lowPrice = buyPoints.get(0).price;
            }
            if (highPrice.length() == 0 && !sellPoints.isEmpty()) {
                highPrice = sellPoints.get(sellPoints.size() - 1).price;
            }
            // During a drag, reselects at the same x so the marker follows the new data. Otherwise
            // an existing selection is kept only if its index still fits its side's list.
            if (!Float.isNaN(lastTouchX) && (!buyPoints.isEmpty() || !sellPoints.isEmpty())) {
                selectAt(lastTouchX);
            } else if (selection != null) {
                List<DepthPoint> side = selection.buy ? buyPoints : sellPoints;
                if (selection.index < 0 || selection.index >= side.size()) {
                    clearSelection();
                }
            }
        } catch (Throwable ignored) {
            // Any parse failure leaves both point lists empty, so onDraw draws no curves.
            buyPoints.clear();
            sellPoints.clear();
        }
    }

    /**
     * Turns one JSON entry into a DepthPoint, or null when it is missing or has no price. When
     * optDouble gives NaN for cumulative, for example with "1,234.5", the string is cleaned and
     * parsed to 1234.5. An unparseable value becomes 0, and negative values are raised to 0.
     */
    private DepthPoint parsePoint(JSONObject object) {
        if (object == null) return null;
        String price = object.optString("price", "");
        if (price.length() == 0) return null;
        String amount = object.optString("amount", "");
        String range = object.optString("range", "");
        double cumulative = object.optDouble("cumulative", Double.NaN);
        if (Double.isNaN(cumulative)) {
            cumulative = parseDouble(object.optString("cumulative", "0"));
        }
        double priceValue = parseDouble(price);
        return new DepthPoint(price, amount, range, Math.max(0, cumulative), priceValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Nothing is drawn before the view has a size.
        if (width <= 0 || height <= 0) return;

        int bgColor = parseColor(backgroundColorHex);
        // A fully transparent background is skipped, so whatever lies behind the view shows
        // through.
        if (Color.alpha(bgColor) > 0) {
            canvas.drawColor(bgColor);
        }

        float top = CHART_TOP_PAD_DP * density;
        float bottom = height - BOTTOM_LABEL_DP * density;
        // At least 1px, so yForCum never scales by zero height.
        float plotHeight = Math.max(1f, bottom - top);
        float center = width / 2f;
        // Taken over both sides so the two curves share one scale. It becomes 1 when all points
        // are 0, which avoids a division by zero in yForCum.
        double maxCumulative = 0;
        for (DepthPoint point : buyPoints) maxCumulative = Math.max(maxCumulative, point.cumulative);
        for (DepthPoint point : sellPoints) maxCumulative = Math.max(maxCumulative, point.cumulative);
        if (maxCumulative <= 0) maxCumulative = 1;

        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Five labels at 5/5 down to 1/5 of the maximum, so a maximum of 1000 gives 1000, 800,
        // 600, 400 and 200. Each sits 5dp below its level and is kept between top + 10dp and the
        // baseline.
        for (int i = 0; i < 5; i++) {
            double value = maxCumulative * (5 - i) / 5.0;
            float y = yForCum(value, top, plotHeight, maxCumulative);
            float ty = Math.max(top + 10f * density, Math.min(bottom, y + 5f * density));
            canvas.drawText(formatAmount(value), width - RIGHT_SCALE_PAD_DP * density, ty, textPaint);
        }

        canvas.drawLine(0f, bottom, width, bottom, centerLinePaint);
        canvas.drawLine(center, top, center, bottom, centerLinePaint);

        drawSide(canvas, buyPoints, true, 0f, center, top, plotHeight, maxCumulative, buyLinePaint, buyFillPaint);
        drawSide(canvas, sellPoints, false, center, width, top, plotHeight, maxCumulative, sellLinePaint, sellFillPaint);

        // Labels are inset 16dp from each edge, and "--" stands in for any empty label.
        float labelY = bottom + 17f * density;
        float rangeLeft = 16f * density;
        float rangeWidth = width - 32f * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(lowPrice.length() > 0 ? lowPrice : "--", rangeLeft, labelY, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(midPriceLabel.length() > 0 ? midPriceLabel : "--", rangeLeft + rangeWidth / 2f, labelY, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(highPrice.length() > 0 ? highPrice : "--", rangeLeft + rangeWidth, labelY, textPaint);

        // The counterpart marker is drawn after the selected one, so it is on top where the two
        // boxes overlap.
        if (selection != null) {
            drawMarker(canvas, selection, center, top, bottom, plotHeight, maxCumulative, width);
            Selection counterpart = counterpartSelection(selection);
            if (counterpart != null) {
                drawMarker(canvas, counterpart, center, top, bottom, plotHeight, maxCumulative, width);
            }
        }
    }

    /**
     * Draws one side as a stepped line over a filled area down to the baseline, spanning
     * left..right. A buy curve changes level at the previous point's x, while a sell curve runs
     * flat at the previous level and then steps at the new point's x.
     */
    private void drawSide(Canvas canvas, List<DepthPoint> points, boolean buy, float left, float right, float top, float plotHeight, double maxCumulative, Paint linePaint, Paint fillPaint) {
        if (points.isEmpty() || right <= left) return;
        int count = points.size();
        float width = right - left;
        float bottom = top + plotHeight;
        path.reset();
        fillPath.reset();
        // A lone point has no span, so it becomes a short flat segment of up to 8dp that reaches
        // outward from the center edge, leftward for buy and rightward for sell.
        if (count == 1) {
            float centerX = xForIndex(0, count, left, width, buy);
            float halfSpan = Math.min(width, 8f * density);
            float x1 = buy ? centerX - halfSpan : centerX;
            float x2 = buy ? centerX : centerX + halfSpan;
            float y = yForCum(points.get(0).cumulative, top, plotHeight, maxCumulative);
            path.moveTo(x1, y);
            path.lineTo(x2, y);
            fillPath.addPath(path);
            fillPath.lineTo(x2, bottom);
            fillPath.lineTo(x1, bottom);
            fillPath.close();
            canvas.drawPath(fillPath, fillPaint);
            canvas.drawPath(path, linePaint);
            return;
        }
        // With three points over left 0 and width 300, the x positions are 0, 150 and 300.
        float firstX = xForIndex(0, count, left, width, buy);
        float firstY = yForCum(points.get(0).cumulative, top, plotHeight, maxCumulative);
        path.moveTo(firstX, firstY);
        for (int i = 1; i < count; i++) {
            float x = xForIndex(i, count, left, width, buy);
            float prevY = yForCum(points.get(i - 1).cumulative, top, plotHeight, maxCumulative);
            float y = yForCum(points.get(i).cumulative, top, plotHeight, maxCumulative);
            if (buy) {
                float prevX = xForIndex(i - 1, count, left, width, true);
                path.lineTo(prevX, y);
                path.lineTo(x, y);
            } else {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            }
        }
        float lastX = xForIndex(count - 1, count, left, width, buy);
        // Closes the fill straight down from the last and first points, so the area under the
        // steps is shaded.
        fillPath.addPath(path);
        fillPath.lineTo(lastX, bottom);
        fillPath.lineTo(firstX, bottom);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(path, linePaint);
    }

    /**
     * Draws the dashed vertical line, a ring dot and a three-row info box for one selected point.
     * Indexes outside the current list are ignored, because data can change after selection.
     */
    private void drawMarker(Canvas canvas, Selection marker, float center, float top, float bottom, float plotHeight, double maxCumulative, float width) {
        List<DepthPoint> points = marker.buy ? buyPoints : sellPoints;
        if (marker.index < 0 || marker.index >= points.size()) return;
        DepthPoint point = points.get(marker.index);
        float left = marker.buy ? 0f : center;
        float right = marker.buy ? center : width;
        float sideWidth = Math.max(1f, right - left);
        float x = xForIndex(marker.index, points.size(), left, sideWidth, marker.buy);
        float y = yForCum(point.cumulative, top, plotHeight, maxCumulative);

        canvas.drawLine(x, top, x, bottom, dashPaint);
        int color = parseColor(marker.buy ? buyColorHex : sellColorHex);
        float radius = 4f * density;
        dotFillPaint.setColor(Color.TRANSPARENT);
        canvas.drawCircle(x, y, radius, dotFillPaint);
        dotStrokePaint.setColor(color);
        canvas.drawCircle(x, y, radius, dotStrokePaint);
        // The inner disc in the background color, 1.5dp smaller than the ring, covers the curve
        // inside the ring so the dot looks hollow.
        clearPaint.setColor(parseColor(backgroundColorHex));
        canvas.drawCircle(x, y, radius - 1.5f * density, clearPaint);

        String range = point.range.length() > 0 ? point.range : "--";
        String price = point.price;
        // When the entry had no amount, the formatted cumulative value is shown instead.
        String amount = point.amount.length() > 0 ? point.amount : formatAmount(point.cumulative);
        float padHorizontal = 8f * density;
        float padVertical = 6f * density;
        float lineHeight = 14f * density;
        float maxTextWidth = Math.max(
                markerLabelPaint.measureText("Range") + markerValuePaint.measureText(range),
                Math.max(markerLabelPaint.measureText("Price") + markerValuePaint.measureText(price),
                        markerLabelPaint.measureText("Amount") + markerValuePaint.measureText(amount)));
        // The box is the widest label-and-value row plus a 16dp gap and the side padding, but
        // never narrower than 86dp.
        float boxWidth = Math.max(86f * density, maxTextWidth + 16f * density + padHorizontal * 2f);
        float boxHeight = 56f * density;
        // A buy box sits to the left of the dot and stays at least 4dp left of the center. A sell
        // box starts 4dp left of the dot, at least 4dp right of the center, and inside the right
        // edge. At density 1 with center 180, x 100 and width 90, the buy box's left edge is
        // min(14, 86) = 14.
        float boxX = marker.buy ? Math.min(x - boxWidth + 4f * density, center - boxWidth - 4f * density)
                : Math.min(Math.max(x - 4f * density, center + 4f * density), width - boxWidth - 4f * density);
        boxX = Math.max(4f * density, boxX);
        // The box sits 8dp above the dot but never above the plot top.
        float boxY = Math.max(y - boxHeight - 8f * density, top);
        markerRect.set(boxX, boxY, boxX + boxWidth, boxY + boxHeight);
        canvas.drawRoundRect(markerRect, 4f * density, 4f * density, markerBgPaint);
        float leftText = boxX + padHorizontal;
        float rightText = boxX + boxWidth - padHorizontal;
        float y1 = boxY + padVertical + 9f * density;
        float y2 = y1 + lineHeight;
        float y3 = y2 + lineHeight;
        // Only the Range value uses the side color; the paint is set back to the configured value
        // color before the other rows.
        markerValuePaint.setColor(color);
        markerValuePaint.setTextAlign(Paint.Align.RIGHT);
        markerLabelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Range", leftText, y1, markerLabelPaint);
        canvas.drawText(range, rightText, y1, markerValuePaint);
        markerValuePaint.setColor(parseColor(markerValueColorHex));
        canvas.drawText("Price", leftText, y2, markerLabelPaint);
        canvas.drawText(price, rightText, y2, markerValuePaint);
        canvas.drawText("Amount", leftText, y3, markerLabelPaint);
        canvas.drawText(amount, rightText, y3, markerValuePaint);
    }

    /**
     * Scans the other side for the point whose range value is closest to the source's, and a tie
     * keeps the first one because the test is strict. With a source range of 0.5 and targets 0.2,
     * 0.6 and 0.4, the deltas are 0.3, 0.1 and 0.1, which picks index 1.
     */
    private Selection counterpartSelection(Selection source) {
        List<DepthPoint> sourcePoints = source.buy ? buyPoints : sellPoints;
        List<DepthPoint> targetPoints = source.buy ? sellPoints : buyPoints;
        if (source.index < 0 || source.index >= sourcePoints.size() || targetPoints.isEmpty()) return null;
        double sourceRange = rangeValue(sourcePoints.get(source.index));
        int bestIndex = 0;
        double bestDelta = Double.MAX_VALUE;
        for (int i = 0; i < targetPoints.size(); i++) {
            double delta = Math.abs(rangeValue(targetPoints.get(i)) - sourceRange);
            if (delta < bestDelta) {
                bestDelta = delta;
                bestIndex = i;
            }
        }
        return new Selection(!source.buy, bestIndex);
    }

    /**
     * Uses the point's range string when it parses, so "+1.25%" gives 1.25. Otherwise it uses the
     * point's distance from the mid price.
     */
    private double rangeValue(DepthPoint point) {
        Double range = parseOptionalDouble(point.range);
        return range != null ? range : Math.abs(point.priceValue - midPriceValue);
    }

    /**
     * Stops a scrolling parent from taking over the gesture while a horizontal selection drag is
     * in progress.
     */
    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending long press, so it cannot select after the view has left the window.
        removeCallbacks(longPressRunnable);
        lastTouchX = Float.NaN;
        horizontalDrag = false;
        verticalDrag = false;
        clearSelection();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // With no data, every event but up and cancel goes to the default handling and any pending
        // long press is dropped. Up and cancel always reach the switch, so earlier drag state is
        // still cleared.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && buyPoints.isEmpty() && sellPoints.isEmpty()) {
            removeCallbacks(longPressRunnable);
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchX = Float.NaN;
                horizontalDrag = false;
                verticalDrag = false;
                // Returning true claims the gesture, so the later MOVE and UP events arrive here.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is judged vertical, moves are declined for the rest of it.
                if (verticalDrag) return false;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (horizontalDrag) {
                    lastTouchX = event.getX();
                    selectAt(lastTouchX);
                    return true;
                }
                // Within the slop the gesture stays undecided and the long press can still fire.
                if (Math.max(Math.abs(dx), Math.abs(dy)) < touchSlop) return true;
                removeCallbacks(longPressRunnable);
                // The larger axis decides the mode: with a slop of 16, dx 20 and dy 5 give a
                // horizontal drag.
                if (Math.abs(dx) > Math.abs(dy)) {
                    horizontalDrag = true;
                    disallowParentIntercept(true);
                    lastTouchX = event.getX();
                    selectAt(lastTouchX);
                    return true;
                }
                verticalDrag = true;
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                disallowParentIntercept(false);
                lastTouchX = Float.NaN;
                horizontalDrag = false;
                verticalDrag = false;
                // The marker shows only while the finger is down.
                clearSelection();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Picks the side by which half the x falls in, and falls back to the other side when that one
     * is empty. The position within the side is clamped to 0..1 and rounded to an index. For
     * example, width 400, x 100 and five buy points give a ratio of 0.5 and index 2. With width
     * 400, x 300 and no sell points, the buy ratio clamps to 1 and picks the last buy point.
     */
    private void selectAt(float touchX) {
        int width = getWidth();
        boolean buy = touchX < width / 2f;
        List<DepthPoint> points = buy ? buyPoints : sellPoints;
        if (points.isEmpty()) {
            buy = !buy;
            points = buy ? buyPoints : sellPoints;
            if (points.isEmpty()) return;
        }
        float left = buy ? 0f : width / 2f;
        float sideWidth = Math.max(1f, (buy ? width / 2f : width) - left);
        float ratio = Math.max(0f, Math.min(1f, (touchX - left) / sideWidth));
        int index = Math.round(ratio * Math.max(points.size() - 1, 0));
        index = Math.max(0, Math.min(points.size() - 1, index));
        selection = new Selection(buy, index);
        invalidate();
    }

    private void clearSelection() {
        selection = null;
        invalidate();
    }

    /**
     * Index 2 of 5 on a side with left 200 and width 200 gives x 300. A single point sits on the
     * center edge of its side.
     */
    private float xForIndex(int index, int count, float left, float width, boolean buy) {
        if (count <= 1) return buy ? left + width : left;
        return left + width * index / (count - 1f);
    }

    /**
     * cum equal to the maximum maps to the top, and 0 maps to the baseline.
     */
    private float yForCum(double cum, float top, float plotHeight, double maxCumulative) {
        return top + plotHeight * (float) (1 - cum / maxCumulative);
    }

    /**
     * Always three decimals with a K, M or B suffix chosen by magnitude, so 1234567 gives
     * "1.235M". Locale.US keeps a dot as the decimal mark.
     */
    private static String formatAmount(double value) {
        double abs = Math.abs(value);
        if (abs >= 1e9) return String.format(Locale.US, "%.3fB", value / 1e9);
        if (abs >= 1e6) return String.format(Locale.US, "%.3fM", value / 1e6);
        if (abs >= 1e3) return String.format(Locale.US, "%.3fK", value / 1e3);
        return String.format(Locale.US, "%.3f", value);
    }

    /**
     * Unparseable or empty text gives 0.
     */
    private static double parseDouble(String value) {
        Double parsed = parseOptionalDouble(value);
        return parsed != null ? parsed : 0;
    }

    /**
     * Removes every comma, percent sign and plus sign before parsing. Null input, empty text or a
     * failed parse gives null.
     */
    private static Double parseOptionalDouble(String value) {
        try {
            String cleaned = value.replace(",", "").replace("%", "").replace("+", "").trim();
            return cleaned.length() > 0 ? Double.parseDouble(cleaned) : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Keeps the RGB channels and replaces alpha, so 0.10 gives round(25.5) = 26.
     */
    private static int withAlpha(int color, float alpha) {
        int a = Math.round(255f * alpha);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    private static int parseColor(String hex) {
        if (hex == null || hex.length() == 0) return Color.GRAY;
        try {
            String trimmed = hex.trim();
            String lower = trimmed.toLowerCase(Locale.US);
            // Channels are rounded and clamped to 0..255. A fourth part is an alpha fraction
            // scaled by 255, so rgba(255, 0, 0, 0.5) gets alpha 128. Any other part count gives
            // gray.
            if (lower.startsWith("rgb(") || lower.startsWith("rgba(")) {
                String values = trimmed.substring(trimmed.indexOf('(') + 1, trimmed.lastIndexOf(')'));
                String[] parts = values.split(",");
                if (parts.length == 3 || parts.length == 4) {
                    int r = clampColor(Double.parseDouble(parts[0].trim()));
                    int g = clampColor(Double.parseDouble(parts[1].trim()));
                    int b = clampColor(Double.parseDouble(parts[2].trim()));
                    double alpha = 1.0;
                    if (parts.length == 4) {
                        alpha = Double.parseDouble(parts[3].trim());
                    }
                    return Color.argb(clampColor(alpha * 255.0), r, g, b);
                }
                return Color.GRAY;
            }
            // Eight hex digits are read as #RRGGBBAA, with alpha in the last byte.
            if (trimmed.matches("^#[0-9a-fA-F]{8}$")) {
                long rgba = Long.parseLong(trimmed.substring(1), 16);
                int r = (int) ((rgba >> 24) & 0xff);
                int g = (int) ((rgba >> 16) & 0xff);
                int b = (int) ((rgba >> 8) & 0xff);
                int a = (int) (rgba & 0xff);
                return Color.argb(a, r, g, b);
            }
            // Other forms go to Color.parseColor, and anything it rejects is caught below and
            // becomes gray.
            return Color.parseColor(trimmed);
        } catch (Exception ignored) {
            return Color.GRAY;
        }
    }

    /**
     * Rounds, then clamps: 300.4 becomes 255 and -2 becomes 0.
     */
    private static int clampColor(double value) {
        return (int) Math.max(0L, Math.min(255L, Math.round(value)));
    }

    /**
     * The price, amount and range strings are kept for display. cumulative, never negative, sets
     * the height, and priceValue feeds the mid-price distance in rangeValue.
     */
    private static class DepthPoint {
        final String price;
        final String amount;
        final String range;
        final double cumulative;
        final double priceValue;

        DepthPoint(String price, String amount, String range, double cumulative, double priceValue) {
            this.price = price;
            this.amount = amount;
            this.range = range;
            this.cumulative = cumulative;
            this.priceValue = priceValue;
        }
    }

    /**
     * A side and an index into that side's list; users check the index against the current list,
     * which may have changed since.
     */
    private static class Selection {
        final boolean buy;
        final int index;

        Selection(boolean buy, int index) {
            this.buy = buy;
            this.index = index;
        }
    }
}
